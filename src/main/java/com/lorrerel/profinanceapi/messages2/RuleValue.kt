package com.lorrerel.profinanceapi.messages2

import com.lorrerel.profinanceapi.types.OwnerType
import java.math.BigDecimal

class RuleValue {

  /** Owner ID */
  var ownerId: Long = 0

  /** Owner type of rule */
  var ownerType: OwnerType = OwnerType.OWNER_ACCOUNT

  /** Rule name */
  var ruleName: String = ""

  /**
   * Rule value
   */
  var value: String = ""


  /**
   * Utility function to easily check if value is 1 (true)
   */
  val isTrueValue: Boolean
    get() {
      // Only the exact string "1" counts as true; "true" or " 1" do not.
      return value == "1"
    }

  /**
   * Utility function to parse the value to integer
   */
  fun getValueAsInteger(): Int? {
    // Null when the value is empty or not an integer.
    return value.toIntOrNull()
  }

  /**
   * Utility function to parse the value to double
   */
  fun getValueAsDouble(): Double? {
    return value.toDoubleOrNull()
  }

  /**
   * Utility function to split value by the separator |
   */
  fun splitValues(): Array<String> {
    // An empty value yields one empty element, not an empty array; "a|b" gives ["a", "b"].
    return value.split('|').toTypedArray()
  }

  /**
   * Utility function to get splited and parsed values
   */
  fun getValueAsDecimals(): ArrayList<BigDecimal> {
    val splitValues = splitValues()
    val decimals = ArrayList<BigDecimal>()
    splitValues.forEach {
      // BigDecimal(String) throws NumberFormatException for any non-numeric part, including the
      // single empty part of an empty value.
      decimals.add(BigDecimal(it))
    }

    return decimals
  }

  override fun toString(): String {
    return "ruleName: $ruleName, value:$value, ownerType:$ownerType, ownerID:$ownerId"
  }
}
