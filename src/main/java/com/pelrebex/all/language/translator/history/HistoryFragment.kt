/*
 * Lists stored translations in one of two modes, chosen by homeViewModel.isShowTranslation. Recent
 * mode shows the five newest entries with the delete button hidden. History mode groups every
 * entry under date headers and shows a delete button. onViewCreated first sets the title,
 * placeholder text and click handlers, then attaches the adapter and observes the translation
 * list. Each emission rebuilds the shared list and hands it to HistoryAdapter. Tapping a content
 * row stores its HistoryModel in homeViewModel and navigates to the translation screen.
 */
package com.pelrebex.all.language.translator.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentHistoryBinding
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.historyDate
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.HistoryModel

class HistoryFragment : BaseFragment<FragmentHistoryBinding>(),
    HistoryAdapter.HistoryItemListener {

    /**
     * Created on first use, with this fragment as the item listener.
     */
    private val historyAdapter: HistoryAdapter by lazy { HistoryAdapter(this) }

    override val statusBarContentColor: Boolean get() = false

    override val setStatusBarColor: Int get() = R.color.app_bar_color

    /**
     * The working list is cleared and rebuilt on every emission, then copied into the adapter by
     * setHistory.
     */
    private val list = ArrayList<Any>()

    override val bindingInflater: (LayoutInflater) -> FragmentHistoryBinding get() {
        return FragmentHistoryBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        setHistoryAdapter()
    }

    private fun btnListener() {
        binding?.historyBackImageView?.setOnClickListener {
            findNavController().navigateUp()
        }
        // Besides returning the title, each branch sets that mode's delete button visibility and
        // placeholder text.
        binding?.historyTitleTextView?.text =
            if (homeViewModel.isShowTranslation == ShowTranslationType.RECENT_TRANSLATION) {
                binding?.deleteImageView?.invisible()
                binding?.placeHolderTextView?.text = getString(R.string.you_have_no_recent_translation)
                getString(R.string.recent)
            } else {
                binding?.deleteImageView?.visible()
                binding?.placeHolderTextView?.text = getString(R.string.you_have_no_history)
                getString(R.string.history)
            }
        binding?.historyTitleTextView?.setOnClickListener {
            findNavController().navigateUp()
        }
        // The button is invisible in recent mode, so only history mode can clear the history.
        binding?.deleteImageView?.setOnClickListener {
            homeViewModel.clearHistory()
        }
    }

    private fun setHistoryAdapter() {
        binding?.historyRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = historyAdapter
        }
        homeViewModel.showTranslationHistory()
            .observe(viewLifecycleOwner) {
                // Empty or null data shows the placeholder and hides the delete button. Non-empty
                // data hides the placeholder but leaves the delete button as btnListener set it.
                if (it.isNullOrEmpty()) {
                    binding?.deleteImageView?.invisible()
                    binding?.placeHolderTextView?.visible()
                    binding?.placeHolderImageView?.visible()
                } else {
                    binding?.placeHolderTextView?.gone()
                    binding?.placeHolderImageView?.gone()
                }
                // A null emission skips the rebuild, so the adapter keeps showing the previous
                // list.
                if (it != null) {
                    list.clear()
                    if (homeViewModel.isShowTranslation == ShowTranslationType.RECENT_TRANSLATION) {
                        // The five newest entries, newest first. For example, [a,b,c,d,e,f,g]
                        // becomes [g,f,e,d,c].
                        list.addAll(it.asReversed().take(5))
                    } else {
                        // Walks the entries in reverse order and adds a header the first time each
                        // date string appears. For example, stored [a(D1), b(D2), c(D2)] becomes
                        // [D2, c, b, D1, a].
                        it.asReversed().forEach { model ->
                            val date = model.tTime.historyDate()
                            if (!list.contains(date)) {
                                list.add(date)
                                list.add(model)
                            } else {
                                list.add(model)
                            }
                        }
                    }

                    historyAdapter.setHistory(list)
                }
            }
    }
    override fun historyItemListen(position: Int) {
        navigateToTranslationScreen(position)
    }

    private fun navigateToTranslationScreen(position: Int) {
        // only navigate while this screen is still the current destination
        if (findNavController().currentDestination?.id == R.id.historyFragment) {
            // The cast holds because only content rows set a click listener.
            val model = historyAdapter.historyList[position] as HistoryModel
            homeViewModel.resultTranslate = model
            // 2 makes the translation screen restore the stored result (as the camera's "next" does)
            preferencesViewModel.userInputTextPress = 2
            findNavController().navigate(R.id.action_historyFragment_to_translationFragment)
        }
    }
}
