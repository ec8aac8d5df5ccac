/*
 * Shapes the quiz home answer with defaults for every value, so a partial answer still builds,
 * starting at level 1.
 */
package com.garrilix.common.bean.qcjb

/** The quiz page's state (answer/home): the current question, level progress, gold and energy. */
class AnswerQuestionBean(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    /**
     * done counts answered questions out of level_size, e.g. 3 of 10; energy is measured against
     * energy_max, e.g. 2 of 5.
     */
    class Result(
        val question: Question? = null,
        val level: Int = 1,
        val done: Int = 0,
        val level_size: Int = 0,
        val gold: Int = 0,
        val balance: String? = null,
        val energy: Int = 0,
        val energy_max: Int = 0,
        /** Seconds until the energy is back, 0 while there is some. */
        val energy_wait: Int = 0,
        val rank_open: Boolean = false
    )

    /** One question: number (1-based), text, options and a hint. */
    class Question(
        val id: Int = 0,
        val number: Int = 0,
        val content: String? = null,
        val options: List<String>? = null,
        val tip: String? = null
    )
}
