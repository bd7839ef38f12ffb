/*
 * Turns an optional numeric string into a string with exactly two decimals, using zero when the
 * input is null or cannot be parsed.
 */
package com.quarator.classesification.category

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class BigDecimalUtil {
    companion object {
        fun getStringValue(value: String?): String {
            val d = value?.toDoubleOrNull() ?: 0.00
            val decimalFormat = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
            val formatStr = decimalFormat.format(d)
            // The "#.00" pattern drops the leading zero, so 0 formats as ".00"; parsing that into
            // a BigDecimal restores it, giving "0.00".
            val bigDecimal = BigDecimal(formatStr)
            return bigDecimal.toString()
        }
    }
}
