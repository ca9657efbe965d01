package com.zendetor.gui.base.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.BarUtils
import com.walletconnect.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity counterpart of BaseBindingFragment: inflates the layout through data binding, registers
 * on the EventBus while created, then runs initView, setListeners and setObserver.
 */
abstract class BaseActivity<DB : ViewDataBinding>(@LayoutRes var contentLayoutId: Int) :
    AppCompatActivity() {
    lateinit var binding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, contentLayoutId)
        binding.lifecycleOwner = this
        EventBus.getDefault().register(this)
        initView()
        setListeners()
        setObserver()
    }

    /**
     * Lets the layout draw under a transparent status bar (the NFT screens' image header); called
     * before super.onCreate.
     */
    fun initState() {
        BarUtils.transparentStatusBar(this)
    }

    open fun initView() {}
    open fun setListeners() {}
    open fun setObserver() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {
    }
}
