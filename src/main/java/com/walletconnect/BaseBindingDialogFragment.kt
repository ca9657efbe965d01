/*
 * Base dialog fragment that inflates a data-binding layout from layoutId, then has subclasses fill
 * the view through setupViews and setupListeners, which run in that order once the view exists.
 * The binding lives only between onCreateView and onDestroyView. onStart turns the dialog into a
 * non-cancellable, centred, dimmed window whose size comes from the overridable width and height
 * hooks.
 */
package com.walletconnect

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.gui.R

abstract class BaseBindingDialogFragment<DB : ViewDataBinding>(
    @LayoutRes
    var layoutId: Int
) : DialogFragment() {

    private var _binding: DB? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because _binding is null
     * outside that span.
     */
    val binding: DB get() = _binding!!
    private val dimAmount = 0.8f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The attributes are read, changed and assigned back so that the 0.8 dim amount is
            // applied to the window.
            val layoutParam = window!!.attributes
            layoutParam.dimAmount = dimAmount
            window!!.attributes = layoutParam
            window!!.setLayout(getDialogWidth(), getDialogHeight())
            window!!.setGravity(Gravity.CENTER)
            window!!.setWindowAnimations(R.style.fade_dialog_anim)
        }
    }

    /**
     * The default width is 320 dp converted to pixels, and the height wraps its content; a
     * subclass overrides either hook to resize the window in onStart.
     */
    open fun getDialogWidth(): Int {
        return ConvertUtils.dp2px(320f)
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    abstract fun setupViews()

    abstract fun setupListeners()


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
