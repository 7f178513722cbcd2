/*
 * A bottom sheet that collects an API key for one AI type, prefilled with any key TranslateServer
 * already holds, and checks it through AiHelper.verifyKey before storing it. The init block builds
 * the view, and initView wires the listeners. Tapping ivAddKey opens an AiLoadingDialog at status
 * 0 and starts verification. On a successful result the key and type go to TranslateServer, the
 * token goes to UserConfig, and the sheet closes before requestCallBack gets the result. Any
 * failure sets the dialog to status 2 and forwards an error instead.
 */
package org.telegram.ui

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.lanmerex.common.getLifeCycleScope
import com.lanmerex.common.getViewScope
import com.lanmerex.config.UserConfig
import com.lanmerex.language.TranslateServer
import perf.InitTimeLogger
import callback.RequestCallback
import ai.AiHelper
import ai.AiLoadingDialog
import ai.AiResult
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogAddEdtAiKeyBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet

class AddOwnAiBottomSheet(var aiType: Int, var aiName: String, var isNeedRefreshConfig: Boolean, val baseFragment: BaseFragment, val requestCallBack: RequestCallback<AiResult>) : BottomSheet((baseFragment.context),true) {
    /**
     * Assigned in createView during init, so every listener set up in initView can rely on it
     * being ready.
     */
    lateinit var binding: DialogAddEdtAiKeyBinding
    var aiLoadingDialog: AiLoadingDialog? = null
    private var isDestroy = false
    init {
        setCustomView(createView(context))
    }

    /**
     * Lazy, so it is first built on a click, after binding exists; the view's scope is used only
     * when getLifeCycleScope returns null.
     */
    private val aiHelper by lazy {
        AiHelper(getLifeCycleScope(baseFragment.parentActivity) ?: binding.root.getViewScope())
    }

    private fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val startInitTime = System.currentTimeMillis()
        binding = DialogAddEdtAiKeyBinding.inflate(inflater, null, false)
        val initTime = System.currentTimeMillis() - startInitTime
        InitTimeLogger.log(initTime, javaClass.simpleName)
        initView()
        return binding.root
    }


    private fun initView() {
        // Prefilled before the TextWatcher is attached, so this setText does not change the add
        // button's enabled state.
        val aiKey: String? = TranslateServer.getInstance().getAiKeyByAiType(aiType)
        if (!TextUtils.isEmpty(aiKey)) {
            binding.etAiKey.setText(aiKey)
        }
        binding.tvAddKeyTitle.text = String.format(
            LocaleController.getString(
                "addAiKey",
                R.string.addAiKey,
            ), aiName)

        binding.etAiKey.hint = String.format(
            LocaleController.getString(
                "inputAiKey",
                R.string.inputAiKey,
            ), aiName)

        // Keeps the add button disabled and half transparent while the field is empty, and enabled
        // and opaque otherwise.
        binding.etAiKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivAddKey.isEnabled = false
                    binding.ivAddKey.alpha = 0.5f
                } else {
                    binding.ivAddKey.isEnabled = true
                    binding.ivAddKey.alpha = 1.0f
                }
            }

        })

        //打开键盘
        binding.etAiKey.postDelayed({
            binding.etAiKey.requestFocus()
            AndroidUtilities.showKeyboard(binding.etAiKey)
        }, 100)


        // On focus the cursor moves to the end, for example to index 20 for a prefilled
        // 20-character key.
        binding.etAiKey.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etAiKey.setSelection(binding.etAiKey.text.length)
            }
        }

        binding.ivAddKey.setOnClickListener {
            val apiKey: String = binding.etAiKey.text.toString()
            // Checked again on click, since a tap can still arrive on the button.
            if (TextUtils.isEmpty(apiKey)) {
                return@setOnClickListener
            }
            // Ignores repeat taps while a verification dialog is still showing, so only one
            // request runs at a time.
            if (aiLoadingDialog?.isShowing == true) {
                return@setOnClickListener
            }
            aiLoadingDialog = AiLoadingDialog(it.context)
            aiLoadingDialog?.setStatus(0)
            aiLoadingDialog?.show()

            aiHelper.verifyKey(isNeedRefreshConfig,apiKey, aiType, true, object : RequestCallback<AiResult> {
                override fun onError(message: String?) {
                    aiLoadingDialog?.setStatus(2)
                    requestCallBack.onError(message)
                }

                override fun success(result: AiResult?) {
                    if (result?.isSuccess == true) {
                        // The key is stored only when the result reports success, never on an
                        // error or a false isSuccess.
                        TranslateServer.getInstance().setAiKeyAndAiType(apiKey, aiType)
                        UserConfig.getInstance().updateAiToken(result.token)
                        binding.etAiKey.clearFocus()
                        AndroidUtilities.hideKeyboard(binding.etAiKey)
                        dismiss()
                        requestCallBack.success(result)
                    } else {
                        aiLoadingDialog?.setStatus(2)
                        requestCallBack.onError("isSuccess false")
                    }
                }
            })

        }
    }

    /**
     * Also closes the loading dialog, so it does not stay on screen after the sheet is gone.
     */
    override fun dismiss() {
        super.dismiss()
        aiLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDestroy = true
    }

}
