/*
 * Supplies fixed day entries for a month view: getMonthData builds a new list on every call, so
 * callers may change it freely.
 */
package com.fensaria.erke360office.common

import com.fensaria.erke360office.model.InfoMonth

class DataStore {

    object MonthData {
        /**
         * It always returns 31 entries numbered 1 to 31 in order, whatever the real month length.
         * Only days 24, 25 and 26 carry non-empty text, and every other entry has an empty string.
         */
        fun getMonthData(): MutableList<InfoMonth> {
            // The list is filled by hand, so adding or moving a marked day means editing the
            // matching add call below.
            val mListItem: MutableList<InfoMonth> = ArrayList()
            mListItem.add(InfoMonth(1, ""))
            mListItem.add(InfoMonth(2, ""))
            mListItem.add(InfoMonth(3, ""))
            mListItem.add(InfoMonth(4, ""))
            mListItem.add(InfoMonth(5, ""))
            mListItem.add(InfoMonth(6, ""))
            mListItem.add(InfoMonth(7, ""))
            mListItem.add(InfoMonth(8, ""))
            mListItem.add(InfoMonth(9, ""))
            mListItem.add(InfoMonth(10, ""))
            mListItem.add(InfoMonth(11, ""))
            mListItem.add(InfoMonth(12, ""))
            mListItem.add(InfoMonth(13, ""))
            mListItem.add(InfoMonth(14, ""))
            mListItem.add(InfoMonth(15, ""))
            mListItem.add(InfoMonth(16, ""))
            mListItem.add(InfoMonth(17, ""))
            mListItem.add(InfoMonth(18, ""))
            mListItem.add(InfoMonth(19, ""))
            mListItem.add(InfoMonth(20, ""))
            mListItem.add(InfoMonth(21, ""))
            mListItem.add(InfoMonth(22, ""))
            mListItem.add(InfoMonth(23, ""))
            mListItem.add(InfoMonth(24, "Hello Holidays"))
            mListItem.add(InfoMonth(25, "Hello Holidays"))
            mListItem.add(InfoMonth(26, "Hello Holidays"))
            mListItem.add(InfoMonth(27, ""))
            mListItem.add(InfoMonth(28, ""))
            mListItem.add(InfoMonth(29, ""))
            mListItem.add(InfoMonth(30, ""))
            mListItem.add(InfoMonth(31, ""))

            return mListItem
        }
    }
}
