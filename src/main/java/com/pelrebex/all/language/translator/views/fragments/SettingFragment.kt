/*
 * Builds the settings screen: it binds the layout's views by hand, sends taps on each row and its
 * icon to one handler, and, on Android 9 and below only, shows a switch that starts or stops
 * ClipBService. The switch is restored from the stored clipServiceEnabled flag, and starting or
 * stopping the service writes that flag back through DictionaryRepository. On Android 6 and above,
 * turning the switch on first needs permission to draw over other apps. A dialog sends the user to
 * the system overlay settings, and the result callback then either starts the service or turns the
 * switch back off. All view access goes through binding, which exists only between onCreateView
 * and onDestroyView.
 */
package com.pelrebex.all.language.translator.views.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.services.ClipBService
import com.google.android.material.appbar.AppBarLayout

import databinding.FragmentSettingBinding

import datastore.DictionaryRepository
import datastore.PreferenceKeys

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin

/**
 * Acts as the click listener for every tappable row and icon, so onClick must tell the sources
 * apart by which view was passed.
 */
class SettingFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! calls elsewhere assume they
     * run while the view exists.
     */
    private var binding: FragmentSettingBinding? = null
    /**
     * Assigned only on Android 9 and below, so it stays null on newer versions, where the switch
     * is hidden.
     */
    private var serviceIntent: Intent? = null
    /**
     * Resolved from Koin on first use, with no qualifier and no parameters, and then cached for
     * the fragment's lifetime.
     */
    private val preferences: DictionaryRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DictionaryRepository>(null, null)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback runs when the user comes back from the overlay
     * settings screen.
     */
    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the overlay permission screen
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(requireContext())) {
                startService()
            } else {
                // The switch is still checked here, so this change fires the switch listener's off
                // branch, which stops the service and stores false.
                binding?.magicButtonID?.isChecked = false
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments are positional, so their order must match the binding constructor's
        // parameters exactly; the root must be a ConstraintLayout or the cast throws.
        binding = FragmentSettingBinding(
            view as ConstraintLayout,
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.bookmark) ?: missingView(R.id.bookmark),
                ViewBindings.findChildViewById<TextView>(view, R.id.bookmarkDesID) ?: missingView(R.id.bookmarkDesID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkIconID) ?: missingView(R.id.bookmarkIconID),
                ViewBindings.findChildViewById<View>(view, R.id.bookmarkline) ?: missingView(R.id.bookmarkline),
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomContainerID) ?: missingView(R.id.bottomContainerID),
                ViewBindings.findChildViewById<SwitchCompat>(view, R.id.copyButtonID) ?: missingView(R.id.copyButtonID),
                ViewBindings.findChildViewById<TextView>(view, R.id.copyTextDescID) ?: missingView(R.id.copyTextDescID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.copyTranslateIconID) ?: missingView(R.id.copyTranslateIconID),
                ViewBindings.findChildViewById<TextView>(view, R.id.copyTranslateTextID) ?: missingView(R.id.copyTranslateTextID),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.copytranslate) ?: missingView(R.id.copytranslate),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.history) ?: missingView(R.id.history),
                ViewBindings.findChildViewById<TextView>(view, R.id.historyDesID) ?: missingView(R.id.historyDesID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.historyIconID) ?: missingView(R.id.historyIconID),
                ViewBindings.findChildViewById<View>(view, R.id.historyline) ?: missingView(R.id.historyline),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.language) ?: missingView(R.id.language),
                ViewBindings.findChildViewById<TextView>(view, R.id.languageDesID) ?: missingView(R.id.languageDesID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.languageIconID) ?: missingView(R.id.languageIconID),
                ViewBindings.findChildViewById<View>(view, R.id.languageline) ?: missingView(R.id.languageline),
                ViewBindings.findChildViewById<SwitchCompat>(view, R.id.magicButtonID) ?: missingView(R.id.magicButtonID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.magicIconID) ?: missingView(R.id.magicIconID),
                ViewBindings.findChildViewById<TextView>(view, R.id.magicTextDescID) ?: missingView(R.id.magicTextDescID),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.magicTranslate) ?: missingView(R.id.magicTranslate),
                ViewBindings.findChildViewById<TextView>(view, R.id.magicTranslateTextID) ?: missingView(R.id.magicTranslateTextID),
                ViewBindings.findChildViewById<View>(view, R.id.magictranslateline) ?: missingView(R.id.magictranslateline),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.privacypolicy) ?: missingView(R.id.privacypolicy),
                ViewBindings.findChildViewById<ImageView>(view, R.id.privacypolicyIconID) ?: missingView(R.id.privacypolicyIconID),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.rateus) ?: missingView(R.id.rateus),
                ViewBindings.findChildViewById<TextView>(view, R.id.rateusDesID) ?: missingView(R.id.rateusDesID),
                ViewBindings.findChildViewById<ImageView>(view, R.id.rateuseIconID) ?: missingView(R.id.rateuseIconID),
                ViewBindings.findChildViewById<View>(view, R.id.rateusline) ?: missingView(R.id.rateusline),
                ViewBindings.findChildViewById<TextView>(view, R.id.sahreDesID) ?: missingView(R.id.sahreDesID),
                ViewBindings.findChildViewById<AppBarLayout>(view, R.id.settingAppBariD) ?: missingView(R.id.settingAppBariD),
                ViewBindings.findChildViewById<Toolbar>(view, R.id.settingBackAppBarID) ?: missingView(R.id.settingBackAppBarID),
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.share) ?: missingView(R.id.share),
                ViewBindings.findChildViewById<ImageView>(view, R.id.shareIconID) ?: missingView(R.id.shareIconID),
                ViewBindings.findChildViewById<View>(view, R.id.shareline) ?: missingView(R.id.shareline),
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topContainerSID) ?: missingView(R.id.topContainerSID),
        )
        // Safe to assert non-null here because binding was assigned on the line before.
        return binding!!.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view, does not keep a
        // destroyed view hierarchy alive.
        binding = null
    }

    /**
     * Each row and its icon are registered separately, so a tap on either one reaches the same
     * onClick branch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.magicIconID.setOnClickListener(this)
        binding!!.magicTranslate.setOnClickListener(this)
        binding!!.copyTranslateIconID.setOnClickListener(this)
        binding!!.copytranslate.setOnClickListener(this)
        binding!!.languageIconID.setOnClickListener(this)
        binding!!.language.setOnClickListener(this)
        binding!!.bookmark.setOnClickListener(this)
        binding!!.bookmarkIconID.setOnClickListener(this)
        binding!!.historyIconID.setOnClickListener(this)
        binding!!.history.setOnClickListener(this)
        binding!!.rateuseIconID.setOnClickListener(this)
        binding!!.rateus.setOnClickListener(this)
        binding!!.shareIconID.setOnClickListener(this)
        binding!!.share.setOnClickListener(this)
        binding!!.privacypolicyIconID.setOnClickListener(this)
        binding!!.privacypolicy.setOnClickListener(this)

        // The magic translate section is shown only up to Android 9 (API 28); on later versions it
        // is hidden and the service is never set up.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            serviceIntent = Intent(context, ClipBService::class.java)
            binding!!.topContainerSID.visibility = View.VISIBLE
            // Restored before the change listener is attached below, so setting the stored state
            // does not start the service again.
            binding!!.magicButtonID.setChecked(preferences.getBoolean(PreferenceKeys.clipServiceEnabled))
        } else {
            binding!!.topContainerSID.visibility = View.GONE
        }


        binding!!.settingBackAppBarID.setNavigationOnClickListener { findNavController().navigateUp() }
        // On: check overlay permission (Android 6+), then start the service or ask for permission.
        // Off: stop the service and store false.
        binding!!.magicButtonID.setOnCheckedChangeListener({ buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Example: the user turns the switch on with no permission, taps Allow, grants
                    // it in settings and returns; the launcher callback then calls startService.
                    if (!Settings.canDrawOverlays(requireContext())) {
                        // Not cancelable and offering only Allow, so the dialog can be closed only
                        // by going to the settings screen; the switch stays checked until the
                        // launcher callback decides.
                        AlertDialog.Builder(requireContext())
                            .setTitle("Attention!")
                            .setMessage("Allow Magic Translate to show over other apps")
                            .setPositiveButton(
                                "Allow",
                                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                    intentLauncher.launch(
                                        Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + requireContext().getPackageName())
                                        ),

                                        )
                                })
                            .setCancelable(false)
                            .show()
                    } else {
                        startService()
                    }
                } else {
                    startService()
                }
            } else {
                // Setting a state the switch already has does not notify the listener again, so
                // this causes no loop.
                binding!!.magicButtonID.setChecked(false)
                // Safe-call on context, so nothing is stopped when the fragment is detached.
                context?.stopService(serviceIntent)
                // The preference write is suspending work, so it runs in the fragment's
                // lifecycleScope instead of blocking the click.
                lifecycleScope.launch {
                    preferences.saveValue(PreferenceKeys.clipServiceEnabled, false)
                }
            }
        })
    }

    /**
     * Called from the switch listener and from the permission result callback; both paths arrive
     * with the switch already checked.
     */
    fun startService() {
        // Setting true on a switch that is already checked does not fire the listener, so
        // startService is not entered twice.
        binding!!.magicButtonID.isChecked = true
        // From Android 8 (API 26) a background start must go through startForegroundService, and
        // the service must then call startForeground soon after or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context?.startForegroundService(serviceIntent)
        else context?.startService(serviceIntent)
        // Stores true only after the start request, so the stored flag matches the switch the next
        // time the screen opens.
        lifecycleScope.launch {
            preferences.saveValue(PreferenceKeys.clipServiceEnabled, true)
        }
    }


    /**
     * Branches compare v against the bound views, so one branch handles both a row and its icon.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Navigates with an action-only direction, which carries no arguments.
            binding!!.history, binding!!.historyIconID -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_settingFragment_to_historyFragment))
            }

            binding!!.privacypolicy, binding!!.privacypolicyIconID -> {
                // Navigates only when the current destination is this fragment, so a second quick
                // tap after leaving the screen does not try an action that the new destination
                // lacks; a null destination id never matches.
                findNavController().currentDestination?.id.let {
                    if (it == R.id.settingFragment){
                        findNavController().navigate(R.id.action_settingFragment_to_privacyPolicyFragment,null,null)
                    }
                }
            }

            binding!!.share, binding!!.shareIconID -> {

            }

            binding!!.rateuseIconID, binding!!.rateus -> {

            }

            binding!!.bookmark, binding!!.bookmarkIconID -> {

            }

            binding!!.language, binding!!.languageIconID -> {

            }

            binding!!.magicTranslate, binding!!.magicIconID -> {

            }
        }
    }

}
