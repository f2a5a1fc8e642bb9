package com.lorrerel.profinanceapi.utils

import java.math.BigDecimal

/** The volume floored to a whole number of lot steps (zero and negative volumes pass through). */
fun roundVolume(volume: BigDecimal, step: BigDecimal): BigDecimal = NumberUtils.floorToStep(volume, step)
