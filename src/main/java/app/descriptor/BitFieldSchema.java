/*
 * Packs several booleans and enum values into bit ranges of one int. Each BitMapping holds a fixed
 * offset and width. The ofBoolean and ofEnums factories place a new mapping right after the one
 * passed in, while ofEmpty restarts at bit 0, so the static fields form chains of adjacent ranges.
 * Chains that branch from the same predecessor, such as flagM and enumE after enumD, cover the
 * same bits. encodeFlags ORs the encodings of one chain into a single int, and decode on any
 * mapping reads its own range back out.
 */
package app.descriptor;

import fi.j_2;
import fi.k_2;
import fi.x_2;
import kotlin.reflect.jvm.internal.impl.protobuf.i_2;

import app.strings.TextDecoder;

public abstract class BitFieldSchema {

  /**
   * Stores an enum value as its getNumber value shifted to offset, with the width taken from how
   * many values the array holds.
   */
  private static class EnumBitMapping<T extends i_2.a_2>
      extends BitMapping<T> {
    private final T[] enumValues;

    public EnumBitMapping(int offset, T[] enumValues) {
      // The width comes from the array size, not from the largest getNumber. A null array throws
      // inside bitWidthOf before super stores anything.
      super(offset, bitWidthOf(enumValues));
      this.enumValues = enumValues;
    }

    @Override
    public int encode(T value) {
      return encodeEntry(value);
    }

    @Override
    public T decode(int from) {
      // Example: offset 1 and width 2 give mask 0b110. For from = 0b101, (0b100 >> 1) = 2, and the
      // loop returns the entry numbered 2, or null when no entry has that number.
      int valueMask = ((1 << width) - 1) << offset;
      int enumNo = (from & valueMask) >> offset;
      for (T entry : enumValues) {
        if (entry.getNumber() == enumNo) {
          return entry;
        }
      }
      return null;
    }

    public int encodeEntry(T value) {
      // The number is shifted without masking, so it must fit in width bits to keep out of the
      // next range.
      return value.getNumber() << offset;
    }

    // Number of bits needed to store the largest entry index.
    private static int bitWidthOf(Object[] entries) {
      if (entries == null) {
        throw invalidEntriesArgument(0);
      }

      // Example: five entries give last index 4 = 0b100, so the loop finds bit 2 and returns 3.
      // One entry gives index 0, which the early return turns into width 1. An empty array gives
      // -1, whose bit 31 is set, so the result is 32.
      int entriesLast = entries.length - 1;
      if (entriesLast == 0) {
        return 1;
      }

      for (int i = 31; i >= 0; --i) {
        int mask = 1 << i;
        if ((entriesLast & mask) != 0) {
          return i + 1;
        }
      }

      throw new IllegalStateException(
          TextDecoder.decode("j47Z") + String.valueOf(entries.getClass()));
    }

    private static IllegalArgumentException invalidEntriesArgument(
        int argumentIndex) {
      Object[] args = new Object[3];
      args[0] = TextDecoder.decode("j47c");
      args[1] = TextDecoder.decode("j47h");
      args[2] = TextDecoder.decode("j47j");

      String message =
          String.format(TextDecoder.decode("j47q"), args);
      return new IllegalArgumentException(message);
    }
  }

  /**
   * Maps one boolean to a single bit at offset.
   */
  public static class BooleanBitMapping extends BitMapping<Boolean> {
    public BooleanBitMapping(int offset) {
      super(offset, 1);
    }

    @Override
    public int encode(Boolean value) {
      return encodeBoolean(value);
    }

    @Override
    public Boolean decode(int from) {
      return ((1 << offset) & from) != 0;
    }

    public int encodeBoolean(Boolean value) {
      // Unboxing a null Boolean throws NullPointerException here.
      if (value) {
        return 1 << offset;
      } else {
        return 0;
      }
    }
  }

  /**
   * Because the constructor is private, only classes nested in BitFieldSchema can subclass this.
   */
  public static abstract class BitMapping<T> {
    public static <T extends i_2.a_2> BitMapping<T> ofEnums(
        BitMapping<?> previous, T[] enumValues) {
      // The new range starts right after previous: previous at offset 1 with width 3 gives offset
      // 4.
      return new EnumBitMapping<T>(previous.offset + previous.width, enumValues);
    }

    public static BooleanBitMapping ofBoolean(BitMapping<?> previous) {
      return new BooleanBitMapping(previous.offset + previous.width);
    }

    public static BooleanBitMapping ofEmpty() {
      // Begins a new chain at bit 0, independent of the ranges of any other chain.
      return new BooleanBitMapping(0);
    }

    public final int offset;
    public final int width;

    private BitMapping(int offset, int width) {
      this.offset = offset;
      this.width = width;
    }

    public abstract int encode(T value);

    public abstract T decode(int from);
  }

  /**
   * Uses the chain emptyC, enumD, enumE, flagCapJ, flagCapK, flagCapL, so the six values sit in
   * consecutive bits from bit 0 upward with no overlap.
   */
  public static int encodeFlags(
      boolean isUserAction, x_2 schedule, k_2 effectiveStatus,
      boolean altered, boolean isOverride, boolean isForcedErasure) {
    // The two enum arguments are checked first because encode calls getNumber on them. The indices
    // 10 and 11 choose the message pieces in invalidArgument.
    if (schedule == null) {
      throw invalidArgument(10);
    }
    if (effectiveStatus == null) {
      throw invalidArgument(11);
    }

    return 0
        | emptyC.encodeBoolean(isUserAction)
        | enumD.encode(schedule)
        | enumE.encode(effectiveStatus)
        | flagCapJ.encodeBoolean(altered)
        | flagCapK.encodeBoolean(isOverride)
        | flagCapL.encodeBoolean(isForcedErasure);
  }

  /**
   * Builds the message from three decoded pieces chosen by argumentIndex. For 10, the first switch
   * falls to its default and the second picks the 10/11 piece. For 11, the first switch instead
   * takes the piece shared by 1, 5, 8 and 11.
   */
  private static IllegalArgumentException invalidArgument(
      int argumentIndex) {
    int errorCode = argumentIndex;
    Object[] args = new Object[3];

    switch (errorCode) {
      case 1:
      case 5:
      case 8:
      case 11:
        args[0] = TextDecoder.decode("j47hS");
        break;
      case 2:
        args[0] = TextDecoder.decode("j47hm");
        break;
      case 6:
      case 9:
        args[0] = TextDecoder.decode("j47ha");
        break;
      default:
        args[0] = TextDecoder.decode("j47hT");
        break;
    }

    args[1] = TextDecoder.decode("j47hK");

    switch (errorCode) {
      case 3:
        args[2] = TextDecoder.decode("j47hx");
        break;
      case 4:
      case 5:
      case 6:
        args[2] = TextDecoder.decode("j47hD");
        break;
      case 7:
      case 8:
      case 9:
        args[2] = TextDecoder.decode("j47hA");
        break;
      case 10:
      case 11:
        args[2] = TextDecoder.decode("j47hr");
        break;
      default:
        args[2] = TextDecoder.decode("j47hX");
        break;
    }

    return new IllegalArgumentException(String.format(
        TextDecoder.decode("j47hy"),
        args));
  }

  /**
   * Each field chains from a field declared above it. Java initializes statics in textual order,
   * so the predecessor's offset and width are already set when the factory reads them.
   */
  public static final BooleanBitMapping flagA =
      BitMapping.ofEmpty();
  public static final BooleanBitMapping flagB =
      BitMapping.ofBoolean(flagA);
  public static final BooleanBitMapping emptyC =
      BitMapping.ofEmpty();
  /**
   * enumD starts at bit 1, right after emptyC's single bit at 0.
   */
  public static final BitMapping<x_2> enumD =
      BitMapping.ofEnums(emptyC, x_2.values());
  public static final BitMapping<k_2> enumE =
      BitMapping.ofEnums(enumD, k_2.values());
  public static final BitMapping<fi.c_2.c_3> enumF =
      BitMapping.ofEnums(enumE, fi.c_2.c_3.values());
  public static final BooleanBitMapping flagG =
      BitMapping.ofBoolean(enumF);
  public static final BooleanBitMapping flagH =
      BitMapping.ofBoolean(flagG);
  public static final BooleanBitMapping flagI =
      BitMapping.ofBoolean(flagH);
  public static final BooleanBitMapping flagJ =
      BitMapping.ofBoolean(flagI);
  public static final BooleanBitMapping flagK =
      BitMapping.ofBoolean(flagJ);
  public static final BooleanBitMapping flagL =
      BitMapping.ofBoolean(flagK);
  /**
   * flagM follows enumD, so it shares bits with the start of enumE.
   */
  public static final BooleanBitMapping flagM =
      BitMapping.ofBoolean(enumD);
  public static final BooleanBitMapping flagN =
      BitMapping.ofBoolean(flagM);
  /**
   * enumO and enumF both start right after enumE, so their bits overlap.
   */
  public static final BitMapping<j_2> enumO =
      BitMapping.ofEnums(enumE, j_2.values());
  public static final BooleanBitMapping flagP =
      BitMapping.ofBoolean(enumO);
  public static final BooleanBitMapping flagQ =
      BitMapping.ofBoolean(flagP);
  public static final BooleanBitMapping flagR =
      BitMapping.ofBoolean(flagQ);
  public static final BooleanBitMapping flagS =
      BitMapping.ofBoolean(flagR);
  public static final BooleanBitMapping flagT =
      BitMapping.ofBoolean(flagS);
  public static final BooleanBitMapping flagU =
      BitMapping.ofBoolean(flagT);
  public static final BooleanBitMapping flagV =
      BitMapping.ofBoolean(flagU);
  public static final BooleanBitMapping flagW =
      BitMapping.ofBoolean(flagV);
  public static final BooleanBitMapping flagX =
      BitMapping.ofBoolean(enumO);
  public static final BooleanBitMapping flagY =
      BitMapping.ofBoolean(flagX);
  public static final BooleanBitMapping flagZ =
      BitMapping.ofBoolean(flagY);
  public static final BooleanBitMapping flagCapA =
      BitMapping.ofBoolean(flagZ);
  public static final BooleanBitMapping flagCapB =
      BitMapping.ofBoolean(flagCapA);
  public static final BooleanBitMapping flagCapC =
      BitMapping.ofBoolean(flagCapB);
  public static final BooleanBitMapping flagCapD =
      BitMapping.ofBoolean(flagCapC);
  public static final BooleanBitMapping flagCapE =
      BitMapping.ofBoolean(flagCapD);
  public static final BooleanBitMapping flagCapF =
      BitMapping.ofBoolean(flagCapE);
  /**
   * flagCapG follows emptyC, so it lands on enumD's first bit.
   */
  public static final BooleanBitMapping flagCapG =
      BitMapping.ofBoolean(emptyC);
  public static final BooleanBitMapping flagCapH =
      BitMapping.ofBoolean(flagCapG);
  public static final BooleanBitMapping flagCapI =
      BitMapping.ofBoolean(flagCapH);
  public static final BooleanBitMapping flagCapJ =
      BitMapping.ofBoolean(enumE);
  public static final BooleanBitMapping flagCapK =
      BitMapping.ofBoolean(flagCapJ);
  public static final BooleanBitMapping flagCapL =
      BitMapping.ofBoolean(flagCapK);
  /**
   * These start fresh chains at bit 0.
   */
  public static final BooleanBitMapping flagCapM =
      BitMapping.ofEmpty();
  public static final BooleanBitMapping flagCapN =
      BitMapping.ofBoolean(flagCapM);
  public static final BooleanBitMapping emptyO =
      BitMapping.ofEmpty();
}
