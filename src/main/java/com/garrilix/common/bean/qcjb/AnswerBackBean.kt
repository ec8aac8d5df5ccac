/*
 * Shapes the quiz answer's result; every constructor parameter has a default, which gives a no-arg
 * constructor, so absent keys keep those defaults.
 */
package com.garrilix.common.bean.qcjb

import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * The server's answer to a quiz answer (answer/submit): whether it was right, the right option,
 * the gold now held, the prompt to show after it (outres) and the cash packet of a passed level.
 */
class AnswerBackBean(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    /**
     * answer defaults to -1, which is no option index, and right defaults to false.
     */
    class Result(
        val right: Boolean = false,
        val answer: Int = -1,
        val gold: Int = 0,
        val outres: Outres? = null,
        val red: RedPackageBean? = null
    )

    /**
     * A prompt: p 2 go to the lottery, 3 watch a video, 4 sign in, 5 wait ("mm:ss" in the title),
     * anything else continue.
     */
    class Outres(val p: Int = 0, val tip_obj: TipObj = TipObj())

    /**
     * Both titles may be null; Outres defaults tip_obj to an empty TipObj, so by default that
     * object itself is never missing.
     */
    class TipObj(val title_msg: String? = null, val title_msg_sub: String? = null)
}
