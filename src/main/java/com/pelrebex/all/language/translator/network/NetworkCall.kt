/*
 * Translates text by a blocking HTTP GET and passes the result to a callback on the calling
 * thread. apiCall masks characters the query cannot carry, reads the whole response body, and lets
 * parseResult join the translated segments from the JSON. Any exception along the way yields an
 * empty string.
 */
package com.pelrebex.all.language.translator.network

import android.util.Log
import org.apache.commons.io.IOUtils
import org.json.JSONArray
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class NetworkCall {
    fun apiCall(
        text: String,
        sourceLangCode: String,
        targetLangCode: String,
        result: (String) -> Unit
    ) {
        // The text is not URL-encoded, so % and # would act as escape and fragment marks in the
        // URL; they become spaces instead.
        var textDiff = text.replace("%"," ").replace("#"," ")
        // "&" and line breaks would break the query, so they are swapped for markers and restored afterwards
        if (textDiff.contains("&") || textDiff.contains(IOUtils.LINE_SEPARATOR)) {
            // For example, "a&b" is sent as "a^~^b", and the markers are turned back into "&" once
            // the response arrives.
            textDiff = textDiff.trim { it <= ' ' }.replace("&","^~^")
            textDiff = textDiff.trim { it <= ' ' }.replace(IOUtils.LINE_SEPARATOR,"~~")
        }
       // Only spaces are percent-encoded. The host can be overridden by the translate.server
       // system property.
       val url = "${System.getProperty("translate.server", "https://translate.googleapis.com")}/translate_a/single?client=gtx&sl=$sourceLangCode&tl=$targetLangCode&dt=t&q=${
            textDiff.trim{ it <= ' ' }.replace(" ","%20")}&ie=UTF-8&oe=UTF-8"
        var response = ""
        try {
            with(URL(url).openConnection() as HttpURLConnection) {
                this.setRequestProperty("User-Agent", "Mozilla/5.0")
                // readLine drops line breaks, so the body is joined into one line before parsing.
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuffer = StringBuilder()
                var inputLine: String?
                while (bufferedReader.readLine().also { inputLine = it } != null) {
                    stringBuffer.append(inputLine)
                }
                bufferedReader.close()
                val resultStr = stringBuffer.toString()
                response = parseResult(resultStr)
            }
        } catch (e: java.lang.Exception) {
            // any failure leaves the response empty
        }
        result(response.replace("^~^","&").replace("~~",IOUtils.LINE_SEPARATOR))

    }
    private fun parseResult(str: String) : String {
        Log.d("TAG", "parseResult: $str")
        var respStr = ""
        try {
            // Takes the first element of the top-level array. For [[["Hola
            // ","Hello"],["mundo","world"]]], the loop joins each inner first item into "Hola
            // mundo".
            val json = JSONArray(str).get(0) as JSONArray
            var i = 0
            while (true) {
                try {
                    if (i >= json.length()) break
                    respStr += (json.get(i) as JSONArray).get(0)
                    i++
                } catch (e: java.lang.Exception){
                    break;
                }
            }
        } catch (e: java.lang.Exception) {
            return respStr
        }
        return respStr
    }
}
