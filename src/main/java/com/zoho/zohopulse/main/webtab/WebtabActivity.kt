package com.zoho.zohopulse.main.webtab

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.article.WebTabFragment
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.WebtabModel

/**
 * A web tab opened on its own screen (a group's WEBTAB tab): shows WebTabFragment for the
 * "webtabModel" extra. WebTabViewModel finishes it when the tab hands off to another app or link.
 */
class WebtabActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        @Suppress("DEPRECATION")
        val model: WebtabModel? = intent.getParcelableExtra("webtabModel")
        title = model?.name ?: ""
        if (savedInstanceState == null && model != null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, WebTabFragment.newInstance(model))
                .commit()
        }
    }
}
