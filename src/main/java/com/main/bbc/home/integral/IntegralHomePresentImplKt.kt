/*
 * Supplies the integral-specific settings the base HomePresentImpl uses when it loads data. Each
 * params method returns a new mutable map that holds one fixed key, separately for home data,
 * product prices and module products.
 */
package com.main.bbc.home.integral

import com.quarator.cmshome.HomePresentImpl
import com.quarator.cmshome.HomeView

import java.util.HashMap

class IntegralHomePresentImplKt(iView: HomeView) : HomePresentImpl(iView) {

    override fun checkLanguageEnable() {
        // The language switch is always hidden on this screen, whatever the base check would
        // decide.
        iView.hideSwitchLanguageButton()
    }

    override fun getHomeDataParams(): MutableMap<String, String?> {
        val params = HashMap<String, String?>()
        params["type"] = "18"
        return params
    }

    override fun getProductPriceParams(): MutableMap<String, String?> {
        val params = HashMap<String, String?>()
        params["pricingMethod"] = "2"
        return params
    }

    override fun getModuleProductParams(): MutableMap<String, String?> {
        val params = HashMap<String, String?>()
        params["pageType"] = "18"
        return params
    }

    /**
     * The empty override means the base default-word behaviour never runs for this presenter.
     */
    override fun getDefaultWord() {
    }
}
