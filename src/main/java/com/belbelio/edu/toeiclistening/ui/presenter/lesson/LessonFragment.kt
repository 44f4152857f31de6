/*
 * Shows one lesson as HTML in a WebView, with toolbar actions for favorite, text size and
 * printing, an optional banner ad, and buttons that open a quiz or a playlist. onCreate reads the
 * lesson item from the arguments. onCreateView inflates the binding and wires every listener.
 * onViewCreated collects the view model's content and favorite flows while the view is started,
 * then asks the view model to load the item. Translating a selection runs in a loop: translate()
 * runs page script, which calls back into JSInterface.getText, and that opens a translation
 * dialog.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.lesson

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.module.domain.model.EntryItem
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentRadioBinding
import com.belbelio.edu.toeiclistening.dialog.PlaylistListDialogFragment
import com.belbelio.edu.toeiclistening.helper.textSizeDialog
import com.belbelio.edu.toeiclistening.ui.ads.BannerAd
import com.belbelio.edu.toeiclistening.ui.dialog.TranslateDialogFragment
import com.belbelio.edu.toeiclistening.ui.presenter.quiz.QuizFragment
import com.elearn.listening.speaking.helper.TranslateHelper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LessonFragment : Hilt_LessonFragment() {

  private val viewModel: LessonViewModel by viewModels()

  private var _binding: FragmentRadioBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroy clears the binding, so async callbacks
   * must check _binding first.
   */
  private val binding get() = _binding!!

  private var item: EntryItem? = null
  private val bannerAd = BannerAd()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // The typed getParcelable overload only exists from API 33, so older devices use the untyped
      // call. A missing "item" key leaves item null.
      item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable("item", EntryItem::class.java)
      } else {
        it.getParcelable("item")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentRadioBinding.inflate(inflater, container, false)
    return binding.root.apply {
      // load menu
      with(binding.toolbar) {
        inflateMenu(R.menu.radio_menu)
        lifecycleScope.launch {
          setNavigationOnClickListener { requireActivity().finish() }
          setOnMenuItemClickListener {
            when (it.itemId) {
              R.id.menu_favorite -> viewModel.onFavoriteClick()
              R.id.menu_text_size -> requireContext().textSizeDialog { newSize ->
                if (Pref.getTextSize(requireContext()) != newSize) {
                  binding.webView.settings.textSize = WebSettings.TextSize.valueOf(newSize)
                  binding.webView.reload()
                  Pref.saveTextSize(requireContext(), newSize)
                }
              }.show()
              R.id.menu_print -> viewModel.printLesson(requireActivity(), binding.webView)
            }
            // Every menu click is reported as handled, including ids not matched above.
            true
          }
        }
      }
      // banner ad
      if (!Pref.isRemoveAd(requireContext())) {
        // Old children are cleared first so a recreated view never stacks two banners. The ad's
        // callback drives this container's visibility.
        with(binding.adView) {
          removeAllViews()
          addView(
            bannerAd.bannerAd(requireContext(), { visibility = it }),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          )
          gravity = Gravity.CENTER
        }
      }
      // webview lesson
      with(binding.webView) {
        webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // A page can finish loading after the binding is cleared, so the scroll reset is
            // skipped then.
            if (_binding != null) {
              binding.scrollView.scrollTo(0, 0)
            }
          }

          // Returning true blocks all navigation, so links in the lesson never leave the loaded
          // page.
          override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return true
          }
        }
        isVerticalScrollBarEnabled = false
        settings.textSize = WebSettings.TextSize.valueOf(Pref.getTextSize(requireContext()))
        settings.javaScriptEnabled = true
        settings.setDisabledActionModeMenuItems(WebSettings.MENU_ITEM_SHARE)
        // The name must match the JSInterface object that translate()'s script calls.
        addJavascriptInterface(JSInterface(), "JSInterface")
      }
      // quiz
      with(binding.fabQuiz) {
        setOnClickListener {
          // The quiz uses the recent item stored as JSON in preferences, not this fragment's item.
          // Gson returns null for a null or empty string, and no quiz opens in that case.
          Gson().fromJson(
            Pref.getRecent(context),
            EntryItem::class.java
          ).also { recent ->
            if (recent != null) {
              // commitNow adds the quiz synchronously over the activity's container, leaving this
              // fragment underneath.
              requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .add(
                  R.id.container, QuizFragment.newInstance().apply {
                    arguments = bundleOf("item" to recent)
                  }, "QUIZ_FRAGMENT"
                ).commitNow()
            }
          }
        }
      }
      // playlist
      with(binding.fabPlaylist) {
        setOnClickListener {
          PlaylistListDialogFragment().newInstance(viewModel.playlist) {
            // The cast assumes every playlist entry is an EntryItem. Any other type throws
            // ClassCastException.
            viewModel.playRadio(it as EntryItem)
          }.show(childFragmentManager, "playlist")
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // content
        launch {
          viewModel.content.collect {
            // Blank content means the lesson is still loading. The spinner shows and the WebView
            // keeps its old page.
            with(binding.progressBar) { visibility = if (it.isBlank()) View.VISIBLE else View.GONE }
            if (it.isNotBlank()) {
              binding.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
          }
        }
        // favorite
        launch {
          viewModel.isFavorite.collect {
            binding.toolbar.menu.findItem(R.id.menu_favorite).apply {
              // The favorite state is an Int code. 3 hides the action, 1 shows the filled icon,
              // and any other value, such as 0, shows the outline icon.
              if (it == 3) {
                isVisible = false
              } else {
                isVisible = true
                setIcon(if (it == 1) R.drawable.ic_menu_favorited else R.drawable.ic_menu_favorite)
              }
            }
          }
        }
      }
    }
    // A recreated view keeps the retained view model's lesson, which may be one played since.
    item?.takeIf { viewModel.content.value.isBlank() }?.let {
      viewModel.loadContentWithItem(it)
    }
  }

  override fun onPause() {
    super.onPause()
    // The banner ad is paused and resumed together with the fragment.
    bannerAd.pauseAd(requireContext())
  }

  override fun onResume() {
    super.onResume()
    bannerAd.resumeAd(requireContext())
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  fun translate() {
    // The script tries three selection APIs in turn and hands the text to JSInterface.getText. The
    // result callback stays empty because the text arrives through the bridge.
    val javaScript = "javascript:(function getSelectedText() {var txt;if (window.getSelection) {txt = window.getSelection().toString();} else if (window.document.getSelection) {txt = window.document.getSelection().toString();} else if (window.document.selection) {txt = window.document.selection.createRange().text;} JSInterface.getText(txt); })()"
    binding.webView.evaluateJavascript(javaScript) { }
  }

  inner class JSInterface {
    @JavascriptInterface
    fun getText(text: String) {
      // WebView calls bridge methods on its own background thread, not the main thread. Blank
      // selections are ignored.
      if (text.isNotBlank()) {
        TranslateHelper.translateText(text, requireContext()) { success, result ->
          if (success) {
            // The dialog opens only when translation succeeds, with an empty first argument and
            // the translated result.
            TranslateDialogFragment().newInstance("", result)
              .show(childFragmentManager, "translate")
          }
        }
      }
    }
  }

  companion object {
    fun newInstance(): LessonFragment {
      // No arguments are set here, so item stays null and nothing loads unless the caller adds an
      // "item" argument.
      return LessonFragment()
    }
  }
}
