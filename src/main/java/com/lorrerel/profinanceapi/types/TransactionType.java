/*
 * Models transaction kinds as a closed class hierarchy, since the private constructor lets only
 * the nested classes extend it. Each known kind is a singleton with a fixed numeric code and a
 * text label. The Companion maps a code or a label to that singleton and creates a CustomType for
 * anything it doesn't recognise. Singletons compare by identity, while CustomType instances
 * compare by name, so two lookups of the same unknown value are equal but are not the same object.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransactionType {

  public static final Companion Companion = new Companion();

  private TransactionType() {}

  public static final class Companion {

    /**
     * Matches code against each singleton in turn. Unknown codes produce a CustomType named with
     * the code's decimal text, so distinct unknown codes stay distinct. FeeType has no getCode and
     * is never returned here.
     */
    public final TransactionType fromCode(int code) {
      TransactionType result;

      // Codes are tested in this order: 1, 2, 3, 5, 7, 8, 17, 98, 106, 111. fromCode(17) matches
      // on the seventh test and returns TransferType.Instance, while fromCode(4) builds a new
      // CustomType on each call.
      if (code == TradingType.Instance.getCode()) {
        result = TradingType.Instance;
      } else if (code == DepositType.Instance.getCode()) {
        result = DepositType.Instance;
      } else if (code == WithdrawType.Instance.getCode()) {
        result = WithdrawType.Instance;
      } else if (code == SwapType.Instance.getCode()) {
        result = SwapType.Instance;
      } else if (code == BlockingType.Instance.getCode()) {
        result = BlockingType.Instance;
      } else if (code == UnblockingType.Instance.getCode()) {
        result = UnblockingType.Instance;
      } else if (code == TransferType.Instance.getCode()) {
        result = TransferType.Instance;
      } else if (code == CustodialType.Instance.getCode()) {
        result = CustodialType.Instance;
      } else if (code == FundingType.Instance.getCode()) {
        result = FundingType.Instance;
      } else if (code == PortfolioOvernightFeeType.Instance.getCode()) {
        result = PortfolioOvernightFeeType.Instance;
      } else {
        // The code itself is kept as the name.
        result = new CustomType(String.valueOf(code));
      }

      return result;
    }

    /**
     * Matches the label exactly and case-sensitively against each singleton, FeeType included.
     * name must not be null, because equals is called on it. Any other text, such as "deposit",
     * becomes a CustomType that holds it unchanged.
     */
    public final TransactionType fromName(String name) {
      TransactionType result;

      // The test order differs from fromCode, but all labels are distinct, so the order doesn't
      // change the result.
      if (name.equals(DepositType.Instance.getLabel())) {
        result = DepositType.Instance;
      } else if (name.equals(WithdrawType.Instance.getLabel())) {
        result = WithdrawType.Instance;
      } else if (name.equals(TradingType.Instance.getLabel())) {
        result = TradingType.Instance;
      } else if (name.equals(SwapType.Instance.getLabel())) {
        result = SwapType.Instance;
      } else if (name.equals(CustodialType.Instance.getLabel())) {
        result = CustodialType.Instance;
      } else if (name.equals(BlockingType.Instance.getLabel())) {
        result = BlockingType.Instance;
      } else if (name.equals(UnblockingType.Instance.getLabel())) {
        result = UnblockingType.Instance;
      } else if (name.equals(TransferType.Instance.getLabel())) {
        result = TransferType.Instance;
      } else if (name.equals(FundingType.Instance.getLabel())) {
        result = FundingType.Instance;
      } else if (name.equals(PortfolioOvernightFeeType.Instance.getLabel())) {
        result = PortfolioOvernightFeeType.Instance;
      } else if (name.equals(FeeType.Instance.getLabel())) {
        result = FeeType.Instance;
      } else {
        // A numeric string gives a value equal to what fromCode would give: fromName("42") equals
        // fromCode(42), since both are CustomType("42"). fromName("2") is CustomType("2"), not
        // DepositType, because text is never parsed as a code.
        result = new CustomType(name);
      }

      return result;
    }
  }


  /**
   * Singleton for code 1; Instance is the only object, so == and equals give the same answer.
   */
  public static final class TradingType extends TransactionType {

    public static final TradingType Instance = new TradingType();

    /**
     * Codes and labels must stay distinct across the singletons, or the first matching test in
     * each Companion chain would hide the later ones.
     */
    private static final int code = 1;
    private static final String label = "Trading";

    private TradingType() {
      super();
    }

    /**
     * getCode and getLabel are not declared on the base class, so the Companion calls them on each
     * concrete Instance.
     */
    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class DepositType extends TransactionType {
    public static final DepositType Instance = new DepositType();

    private static final int code = 2;
    private static final String label = "Deposit";

    private DepositType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class WithdrawType extends TransactionType {
    public static final WithdrawType Instance = new WithdrawType();

    private static final int code = 3;
    private static final String label = "Withdraw";

    private WithdrawType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class SwapType extends TransactionType {
    public static final SwapType Instance = new SwapType();

    private static final int code = 5;
    private static final String label = "Swap";


    private SwapType() {
      super();
    }

    public int getCode() {
      return code;
    }

    public String getLabel() {
      return label;
    }
  }

  public static final class BlockingType extends TransactionType {
    public static final BlockingType Instance = new BlockingType();

    private static final int code = 7;
    private static final String label = "Blocking";

    private BlockingType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }


  public static final class UnblockingType extends TransactionType {
    public static final UnblockingType Instance = new UnblockingType();

    private static final int code = 8;
    private static final String label = "Unblocking";

    private UnblockingType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class TransferType extends TransactionType {
    public static final TransferType Instance = new TransferType();

    private static final int code = 17;
    private static final String label = "Transfer";

    private TransferType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class CustodialType extends TransactionType {
    public static final CustodialType Instance = new CustodialType();

    private static final int code = 98;
    private static final String label = "Custodial";

    private CustodialType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class FundingType extends TransactionType {
    public static final FundingType Instance = new FundingType();

    private static final int code = 106;
    private static final String label = "Funding";

    private FundingType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  public static final class PortfolioOvernightFeeType extends TransactionType {
    public static final PortfolioOvernightFeeType Instance = new PortfolioOvernightFeeType();

    private static final int code = 111;
    /**
     * The label contains spaces, and fromName must match it exactly.
     */
    private static final String label = "Portfolio overnight fee";

    private PortfolioOvernightFeeType() {
      super();
    }

    public int getCode() {
      return code;
    }
    public String getLabel() {
      return label;
    }
  }

  /**
   * Reached only through fromName("Fee"); giving -1 to fromCode yields CustomType("-1") instead.
   */
  public static final class FeeType extends TransactionType {
    public static final FeeType Instance = new FeeType();

    private static final int code = -1;
    private static final String label = "Fee";

    private FeeType() {
      super();
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Holds a code or label the Companion didn't recognise, or any name a caller passes to the
   * public constructor. Unlike the singletons, many instances can exist, so compare them with
   * equals, not ==.
   */
  public static final class CustomType extends TransactionType {

    private final String name;

    private final int index;

    public CustomType(String name) {
      super();
      this.name = name;
      index = -1;
    }

    public String getName() {
      return name;
    }

    /**
     * Only the name counts, and a CustomType never equals a singleton: CustomType("Deposit") is
     * not equal to DepositType.Instance. Intrinsics.areEqual treats two null names as equal rather
     * than throwing.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CustomType)) return false;

      CustomType other = (CustomType)o;
      if (!Intrinsics.areEqual(getName(), other.getName())) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return getName().hashCode();
    }


    @Override
    public String toString() {
      // Prints the name only, so unknown codes from fromCode print as SERVER(name=<code>).
      return "SERVER(name=" + getName() + ")";
    }
  }
}
