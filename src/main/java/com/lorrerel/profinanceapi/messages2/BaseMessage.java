/*
 * Empty abstract base that only binds its subclasses to Countable.
 */
package com.lorrerel.profinanceapi.messages2;

public abstract class BaseMessage implements Countable {
}
