package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds no instance state. All data sits in the companion object, so every instance shares one
 * copy of the tables.
 */
class ListData1() {
    /**
     * Rows are sorted by toneless pinyin (bian, chang, ci, dun, hui, sheng, tang, xia). The
     * classifier column gives the traditional form in parentheses only where it differs.
     */
    companion object {
        // Each row: classifier, pinyin, meaning, and an empty last column
        private val verbalClassifiersEnglish = listOf(
            listOf("遍", "biàn (bian)", "the number of times an action has been completed", ""),
            listOf("场 (場)", "chǎng (chang)", "a length of an event taking place within another event", ""),
            listOf("次", "cì (ci)", "times (unlike 遍, 次 refers to the number of times regardless of whether or not it was completed)", ""),
            listOf("顿 (頓)", "dùn (dun)", "actions without repetition", ""),
            listOf("回", "huí (hui)", "occurrences (used colloquially)", ""),
            listOf("声 (聲)", "shēng (sheng)", "cries, shouts, utterances", ""),
            listOf("趟", "tàng (tang)", "trips, visitations", ""),
            listOf("下", "xià (xia)", "brief and often sudden actions (hit 打两下, press 摁一下) much more common in Cantonese than in North dialects", "")
        )

        /**
         * Only the meaning column is translated. The classifier and pinyin columns match the
         * English list, so row i names the same classifier in every language.
         */
        private val verbalClassifiersFrench = listOf(
            listOf("遍", "biàn (bian)", "le nombre de fois qu'une action a été accomplie", ""),
            listOf("场 (場)", "chǎng (chang)", "la durée d'un évènement ayant lieu pendant un autre évènement", ""),
            listOf("次", "cì (ci)", "fois (contrairement à 遍, 次 se rapporte aux nombres de fois sans tenir compte de l'accomplissment)", ""),
            listOf("顿 (頓)", "dùn (dun)", "actions sans répétition", ""),
            listOf("回", "huí (hui)", "occurrences (utilisé familièrement, dans la langue parlée)", ""),
            listOf("声 (聲)", "shēng (sheng)", "répétitions d'un bruit, d'un son ou d'un cri", ""),
            listOf("趟", "tàng (tang)", "voyages, visites", ""),
            listOf("下", "xià (xia)", "actions brèves et soudaines (frapper 打两下, presser 摁一下) beaucoup plus fréquent en cantonnais que dans les dialectes du nord", "")
        )

        /**
         * Keep the same eight rows in the same order as the other lists when adding or removing an
         * entry.
         */
        private val verbalClassifiersRussian = listOf(
            listOf("遍", "biàn (bian)", "количество раз, когда действие было выполнено", ""),
            listOf("场 (場)", "chǎng (chang)", "продолжительность события, происходящего во время другого события", ""),
            listOf("次", "cì (ci)", "раз (в отличие от 遍, 次 относится к количеству раз независимо от завершения)", ""),
            listOf("顿 (頓)", "dùn (dun)", "действия без повторения", ""),
            listOf("回", "huí (hui)", "явления (используется в разговорной речи, в разговорной речи)", ""),
            listOf("声 (聲)", "shēng (sheng)", "повторение шума, звука или крика", ""),
            listOf("趟", "tàng (tang)", "поездки, визиты", ""),
            listOf("下", "xià (xia)", "короткие, внезапные действия (удар 打两下, нажатие 摁一下) гораздо чаще встречаются в кантонском диалекте, чем в северных диалектах", "")
        )

        /**
         * Same row order and column layout as the English list, with four strings per row.
         */
        private val verbalClassifiersVietnamese = listOf(
            listOf("遍", "biàn (bian)", "số lần một hành động đã được thực hiện", ""),
            listOf("场 (場)", "chǎng (chang)", "thời gian của một sự kiện xảy ra trong một sự kiện khác", ""),
            listOf("次", "cì (ci)", "lần (không giống như 遍, 次 dùng để chỉ số lần bất kể hoàn thành)", ""),
            listOf("顿 (頓)", "dùn (dun)", "hành động không lặp lại", ""),
            listOf("回", "huí (hui)", "lần xuất hiện (được sử dụng một cách thông tục, trong ngôn ngữ nói)", ""),
            listOf("声 (聲)", "shēng (sheng)", "sự lặp lại của một tiếng ồn, âm thanh hoặc tiếng kêu", ""),
            listOf("趟", "tàng (tang)", "chuyến đi, chuyến thăm", ""),
            listOf("下", "xià (xia)", "Các hành động ngắn, đột ngột (nhấn 打两下, nhấn 摁一下) trong tiếng Quảng Đông phổ biến hơn nhiều so với các phương ngữ miền Bắc", "")
        )
    }

}
