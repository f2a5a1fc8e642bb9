/*
 * Records a request made on a product: its id and name, the requested action, its status, a time
 * and a comment. A cancelable flag is the only value that can change after construction. A second
 * constructor fills in the comment and the flag from a bit mask before delegating to the first,
 * and equals, hashCode and toString compare and print all seven values.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public final class ProductRequest implements Serializable {
  private final int productId;

  private final String productName;
  private final SubscriptionAction requestType;
  private final RequestStatus requestStatus;
  private final Date time;
  private final String comment;
  private boolean cancelable;

  public ProductRequest(int productId, String productName, SubscriptionAction requestType, RequestStatus requestStatus, Date time, String comment, boolean cancelable) {
    this.productId = productId;
    this.productName = productName;
    this.requestType = requestType;
    this.requestStatus = requestStatus;
    this.time = time;
    this.comment = comment;
    this.cancelable = cancelable;
  }

  // Bits 32 and 64 of the mask select the defaults for comment and cancelable.
  public ProductRequest(int productId, String productName, SubscriptionAction requestType, RequestStatus requestStatus, Date time, String comment, boolean cancelable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Example: mask 96 (32 plus 64) yields comment "" and cancelable false whatever was passed,
    // and mask 32 keeps the passed cancelable. Other bits and the marker argument are not read
    // here.
    this(productId, productName, requestType, requestStatus, time,
        (mask & 32) != 0 ? "" : comment,
        (mask & 64) != 0 ? false : cancelable);
  }

  public final int getProductId() {
    return this.productId;
  }

  /**
   * cancelable takes part in equals and hashCode, so changing it alters both for an instance
   * already stored in a hash-based collection.
   */
  public final void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public final String getProductName() {
    return this.productName;
  }

  public final SubscriptionAction getRequestType() {
    return this.requestType;
  }

  public final RequestStatus getRequestStatus() {
    return this.requestStatus;
  }

  public final Date getTime() {
    return this.time;
  }

  public final String getComment() {
    return this.comment;
  }

  public final boolean getCancelable() {
    return this.cancelable;
  }

  public boolean equals( Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ProductRequest)) {
      return false;
    }
    ProductRequest otherProductRequest = (ProductRequest) other;
    if (this.productId != otherProductRequest.productId) {
      return false;
    }
    // Name, time and comment go through Objects.equals, which accepts nulls; the two enum fields
    // are compared by identity.
    if (!Objects.equals(this.productName, otherProductRequest.productName)) {
      return false;
    }
    if (this.requestType != otherProductRequest.requestType) {
      return false;
    }
    if (this.requestStatus != otherProductRequest.requestStatus) {
      return false;
    }
    if (!Objects.equals(this.time, otherProductRequest.time)) {
      return false;
    }
    if (!Objects.equals(this.comment, otherProductRequest.comment)) {
      return false;
    }
    return this.cancelable == otherProductRequest.cancelable;
  }

  @Override
  public int hashCode() {
    // Calls hashCode directly on the name, both enums, the time and the comment, so hashing
    // requires all five to be non-null.
    int result = Integer.hashCode(this.productId);
    result = 31 * result + this.productName.hashCode();
    result = 31 * result + this.requestType.hashCode();
    result = 31 * result + this.requestStatus.hashCode();
    result = 31 * result + this.time.hashCode();
    result = 31 * result + this.comment.hashCode();
    result = 31 * result + (this.cancelable ? 1 : 0);
    return result;
  }

  public String toString() {
    // The cancelable flag is printed under the label canCancel.
    return "ProductRequest(productId=" + this.productId + ", productName=" + this.productName + ", requestType=" + this.requestType + ", requestStatus=" + this.requestStatus + ", time=" + this.time + ", comment=" + this.comment + ", canCancel=" + this.cancelable + ")";
  }
}
