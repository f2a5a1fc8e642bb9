/*
 * Carries a numbered, named document whose text can be replaced after creation; equality, hashing
 * and printing use the id, the name and the current content together.
 */
package com.lorrerel.profinanceapi.model2;

import java.io.Serializable;
import java.util.Objects;

public final class ProductDocument implements Serializable {
  private final int documentId;
  private final String documentName;
  /**
   * This is the only mutable field, and equals and hashCode both read it. Calling setContent on a
   * document kept in a hash-based set or map changes its hash and can make it unfindable there.
   */
  private String content;

  public ProductDocument(int id, String name, String content) {
    this.documentId = id;
    this.documentName = name;
    this.content = content;
  }

  public final int getDocumentId() {
    return this.documentId;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  public final String getDocumentName() {
    return this.documentName;
  }

  public final String getContent() {
    return this.content;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ProductDocument)) {
      return false;
    }
    ProductDocument otherProductDocument = (ProductDocument) other;
    if (this.documentId != otherProductDocument.documentId) {
      return false;
    }
    // Objects.equals lets two null names compare equal.
    if (!Objects.equals(this.documentName, otherProductDocument.documentName)) {
      return false;
    }
    return Objects.equals(this.content, otherProductDocument.content);
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(this.documentId);
    // documentName and content may be null; a null value hashes to 0.
    result = 31 * result + Objects.hashCode(this.documentName);
    result = 31 * result + Objects.hashCode(this.content);
    return result;
  }

  public String toString() {
    return "ProductDocument(id=" + this.documentId + ", name=" + this.documentName + ", content=" + this.content + ")";
  }
}
