package com.garrilix.common.event

/** Asks the step-reward home to check the RTA withdraw now. */
class ShowRtaTargetEvent(val show: Boolean?)
