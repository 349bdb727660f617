/*
 * Builds a fixed set of lookup tables once, during class initialization, and hands them out
 * through static getters. Two tables are taken as they are from SuiteSource.INSTANCE. Four more
 * are assembled from literal arguments: CipherKey combinations of key exchange, key bits and MAC
 * length; FlagKey combinations of a key exchange with one of two flags; ordered RolePair
 * combinations; and an integer index for a subset of those pairs. The two int sizes are copied
 * from CipherSuiteId constants as the last step. No getter takes arguments or changes state, so
 * callers may use them in any order, and whichever is called first triggers the whole static
 * block.
 */
package app.cipher.suites;

import java.util.Map;

import cipher.params.KeyBits;
import cipher.params.MacLength;

/**
 * Abstract with no abstract methods and only static members, so nothing here needs an instance and
 * every table is reached through the class name. Every field is static final, so Java requires
 * each to be assigned exactly once, either at its declaration as with limit or inside the static
 * block; a missed or repeated assignment would not compile. Each table is typed as a raw Map, so
 * callers get keys and values back as Object and must cast them, for example to SuiteEntry for a
 * value from getPrimaryMap or getFlagMap.
 */
public abstract class SuiteTables {
    /**
     * Blank final set from CipherSuiteId.KEY_SIZE_A near the end of the static block, after every
     * table has been assembled. Any read that happens while this class is still initializing and
     * before that assignment runs sees Java's default of 0, not the copied value.
     */
    private static final int keySizeA;
    /**
     * Blank final set from CipherSuiteId.KEY_SIZE_B as the very last assignment of the static
     * block, so it holds its copied value only once the class has finished initializing without an
     * exception.
     */
    private static final int keySizeB;
    /**
     * A constant variable, meaning a static final int with a literal initializer, so Java assigns
     * it before the static block starts, and code in this class that names it is compiled with the
     * value 400 itself. Its value is therefore fixed even while the other fields are still null or
     * 0.
     */
    private static final int limit = 400;
    /**
     * Holds exactly the reference returned by SuiteSource.INSTANCE.forwardMap() during
     * initialization. This class builds nothing into it and makes no copy of its own, so its keys,
     * values and whether it can change are all set by SuiteSource; getForwardMap returns this same
     * reference.
     */
    private static final Map forwardMap;
    /**
     * Like forwardMap, holds exactly the reference returned by SuiteSource.INSTANCE.reverseMap(),
     * assigned right after forwardMap. Its contents are defined by SuiteSource, not by anything in
     * this class.
     */
    private static final Map reverseMap;
    /**
     * Keyed by CipherKey objects built from a KeyExchange constant, a KeyBits value, a MacLength
     * value and a fourth argument that is null in every pair given here. The static block passes
     * 261 pairs: 29 KeyExchange constants, each with the KeyBits values charlie, alpha and bravo,
     * and each of those with the MacLength values charlie, bravo and alpha, so 29 × 3 × 3 = 261.
     * Each value is a new SuiteEntry wrapping the CipherSuiteId whose name spells the same three
     * parts; for example, ECHO with KeyBits charlie and MacLength bravo is paired with
     * ECHO_CHARLIE_BRAVO.
     */
    private static final Map primaryMap;
    /**
     * Keyed by FlagKey objects holding a KeyExchange and two booleans. For each of the same 29
     * KeyExchange constants used in primaryMap, the static block passes two pairs, 58 in all:
     * (true, false) paired with that exchange's _FIRST_FLAG id and (false, true) paired with its
     * _SECOND_FLAG id. No pair with both booleans false, or with both true, is supplied for any
     * exchange.
     */
    private static final Map flagMap;
    /**
     * Keyed by RolePair(first, second) over the four Role constants CHI, UPSILON, ALPHA and ZETA.
     * All 4 × 4 = 16 ordered pairs are supplied, including each role paired with itself. Order is
     * significant: RolePair(CHI, UPSILON) is paired with ROLE_CHI_UPSILON and RolePair(UPSILON,
     * CHI) with ROLE_UPSILON_CHI, so callers must build the pair in the same order.
     */
    private static final Map roleMap;
    /**
     * Uses the same RolePair key type as roleMap, but only the four pairs whose roles are each CHI
     * or ALPHA are supplied, each with an int literal instead of a SuiteEntry. The index follows a
     * pattern: 2 when the first role is ALPHA and 0 when it is CHI, plus 1 when the second role is
     * ALPHA. For example, RolePair(ALPHA, CHI) gives 2 + 0 = 2 and RolePair(CHI, ALPHA) gives 0 +
     * 1 = 1. No pair containing UPSILON or ZETA is supplied.
     */
    private static final Map pairMap;

    static {
        // Local handle used only for the two calls below; it goes out of scope when the static
        // block ends, so only the two maps it returns are kept.
        SuiteSource suitesColl;
        // Reading SuiteSource.INSTANCE starts SuiteSource's own class initialization if that has
        // not run yet, so a failure there surfaces here while SuiteTables is initializing. If
        // INSTANCE were null, the next line's call would throw NullPointerException, which Java
        // wraps in ExceptionInInitializerError because it happens inside a static initializer.
        suitesColl = SuiteSource.INSTANCE;
        // Both SuiteSource maps are fetched before any literal table is assembled. An exception
        // from either call stops the whole static block, so none of the later tables or key sizes
        // are assigned. The JVM then throws ExceptionInInitializerError on this first use and
        // NoClassDefFoundError on every later attempt to use SuiteTables.
        forwardMap = suitesColl.forwardMap();
        // Assigned directly from the call, with no check and no wrapping, so whatever SuiteSource
        // returns, including null, is what getReverseMap later hands out.
        reverseMap = suitesColl.reverseMap();

        // One entry for each combination of key exchange, key bits and MAC length.
        primaryMap = jh.O_2.l(
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZETA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZETA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UPSILON, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UPSILON_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ECHO, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ECHO_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHARLIE, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHARLIE_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.DELTA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.DELTA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.HOTEL, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.HOTEL_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.FOXTROT, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.FOXTROT_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.QUEBEC, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.QUEBEC_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.TANGO, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.TANGO_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.SIERRA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.SIERRA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.VICTOR, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.VICTOR_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ROMEO, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ROMEO_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.UNIFORM, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.UNIFORM_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.GOLF, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.GOLF_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.BRAVO, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.BRAVO_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.WHISKEY, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.WHISKEY_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.XRAY, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.XRAY_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.OSCAR, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.OSCAR_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.PAPA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.PAPA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ALPHA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ALPHA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.NOVEMBER, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.MIKE, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.MIKE_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.LIMA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.LIMA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.INDIA, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.INDIA_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.KILO_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.KILO_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.KILO_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.KILO_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.KILO_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.KILO_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.KILO_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.KILO_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.KILO, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.KILO_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.JULIETT, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.JULIETT_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.ZULU, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.ZULU_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.YANKEE, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.YANKEE_BRAVO_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.charlie(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHI_CHARLIE_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.charlie(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHI_CHARLIE_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.charlie(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHI_CHARLIE_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.alpha(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHI_ALPHA_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.alpha(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHI_ALPHA_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.alpha(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHI_ALPHA_ALPHA))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.bravo(),
                                MacLength.Companion.charlie(), null),
                        new SuiteEntry(CipherSuiteId.CHI_BRAVO_CHARLIE))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.bravo(),
                                MacLength.Companion.bravo(), null),
                        new SuiteEntry(CipherSuiteId.CHI_BRAVO_BRAVO))
                ,
                ih.z_2.a(
                        new CipherKey(KeyExchange.CHI, KeyBits.Companion.bravo(),
                                MacLength.Companion.alpha(), null),
                        new SuiteEntry(CipherSuiteId.CHI_BRAVO_ALPHA))
        );

        // Two entries per key exchange, one for each of the two flags being set.
        flagMap = jh.O_2.l(
                ih.z_2.a(new FlagKey(KeyExchange.ZETA, true, false),
                        new SuiteEntry(CipherSuiteId.ZETA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ZETA, false, true),
                        new SuiteEntry(CipherSuiteId.ZETA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.UPSILON, true, false),
                        new SuiteEntry(CipherSuiteId.UPSILON_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.UPSILON, false, true),
                        new SuiteEntry(CipherSuiteId.UPSILON_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ECHO, true, false),
                        new SuiteEntry(CipherSuiteId.ECHO_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ECHO, false, true),
                        new SuiteEntry(CipherSuiteId.ECHO_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.CHARLIE, true, false),
                        new SuiteEntry(CipherSuiteId.CHARLIE_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.CHARLIE, false, true),
                        new SuiteEntry(CipherSuiteId.CHARLIE_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.DELTA, true, false),
                        new SuiteEntry(CipherSuiteId.DELTA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.DELTA, false, true),
                        new SuiteEntry(CipherSuiteId.DELTA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.HOTEL, true, false),
                        new SuiteEntry(CipherSuiteId.HOTEL_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.HOTEL, false, true),
                        new SuiteEntry(CipherSuiteId.HOTEL_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.FOXTROT, true, false),
                        new SuiteEntry(CipherSuiteId.FOXTROT_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.FOXTROT, false, true),
                        new SuiteEntry(CipherSuiteId.FOXTROT_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.QUEBEC, true, false),
                        new SuiteEntry(CipherSuiteId.QUEBEC_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.QUEBEC, false, true),
                        new SuiteEntry(CipherSuiteId.QUEBEC_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.TANGO, true, false),
                        new SuiteEntry(CipherSuiteId.TANGO_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.TANGO, false, true),
                        new SuiteEntry(CipherSuiteId.TANGO_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.SIERRA, true, false),
                        new SuiteEntry(CipherSuiteId.SIERRA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.SIERRA, false, true),
                        new SuiteEntry(CipherSuiteId.SIERRA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.VICTOR, true, false),
                        new SuiteEntry(CipherSuiteId.VICTOR_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.VICTOR, false, true),
                        new SuiteEntry(CipherSuiteId.VICTOR_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ROMEO, true, false),
                        new SuiteEntry(CipherSuiteId.ROMEO_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ROMEO, false, true),
                        new SuiteEntry(CipherSuiteId.ROMEO_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.UNIFORM, true, false),
                        new SuiteEntry(CipherSuiteId.UNIFORM_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.UNIFORM, false, true),
                        new SuiteEntry(CipherSuiteId.UNIFORM_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.GOLF, true, false),
                        new SuiteEntry(CipherSuiteId.GOLF_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.GOLF, false, true),
                        new SuiteEntry(CipherSuiteId.GOLF_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.BRAVO, true, false),
                        new SuiteEntry(CipherSuiteId.BRAVO_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.BRAVO, false, true),
                        new SuiteEntry(CipherSuiteId.BRAVO_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.WHISKEY, true, false),
                        new SuiteEntry(CipherSuiteId.WHISKEY_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.WHISKEY, false, true),
                        new SuiteEntry(CipherSuiteId.WHISKEY_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.XRAY, true, false),
                        new SuiteEntry(CipherSuiteId.XRAY_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.XRAY, false, true),
                        new SuiteEntry(CipherSuiteId.XRAY_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.OSCAR, true, false),
                        new SuiteEntry(CipherSuiteId.OSCAR_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.OSCAR, false, true),
                        new SuiteEntry(CipherSuiteId.OSCAR_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.PAPA, true, false),
                        new SuiteEntry(CipherSuiteId.PAPA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.PAPA, false, true),
                        new SuiteEntry(CipherSuiteId.PAPA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ALPHA, true, false),
                        new SuiteEntry(CipherSuiteId.ALPHA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ALPHA, false, true),
                        new SuiteEntry(CipherSuiteId.ALPHA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.NOVEMBER, true, false),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.NOVEMBER, false, true),
                        new SuiteEntry(CipherSuiteId.NOVEMBER_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.MIKE, true, false),
                        new SuiteEntry(CipherSuiteId.MIKE_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.MIKE, false, true),
                        new SuiteEntry(CipherSuiteId.MIKE_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.LIMA, true, false),
                        new SuiteEntry(CipherSuiteId.LIMA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.LIMA, false, true),
                        new SuiteEntry(CipherSuiteId.LIMA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.INDIA, true, false),
                        new SuiteEntry(CipherSuiteId.INDIA_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.INDIA, false, true),
                        new SuiteEntry(CipherSuiteId.INDIA_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.KILO, true, false),
                        new SuiteEntry(CipherSuiteId.KILO_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.KILO, false, true),
                        new SuiteEntry(CipherSuiteId.KILO_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.JULIETT, true, false),
                        new SuiteEntry(CipherSuiteId.JULIETT_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.JULIETT, false, true),
                        new SuiteEntry(CipherSuiteId.JULIETT_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ZULU, true, false),
                        new SuiteEntry(CipherSuiteId.ZULU_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.ZULU, false, true),
                        new SuiteEntry(CipherSuiteId.ZULU_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.YANKEE, true, false),
                        new SuiteEntry(CipherSuiteId.YANKEE_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.YANKEE, false, true),
                        new SuiteEntry(CipherSuiteId.YANKEE_SECOND_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.CHI, true, false),
                        new SuiteEntry(CipherSuiteId.CHI_FIRST_FLAG))
                ,
                ih.z_2.a(new FlagKey(KeyExchange.CHI, false, true),
                        new SuiteEntry(CipherSuiteId.CHI_SECOND_FLAG))
        );

        // One entry for each ordered pair of roles.
        roleMap = jh.O_2.l(
                ih.z_2.a(
                        new RolePair(Role.CHI, Role.CHI),
                        new SuiteEntry(CipherSuiteId.ROLE_CHI_CHI)
                )
                , ih.z_2.a(
                        new RolePair(Role.CHI, Role.UPSILON),
                        new SuiteEntry(CipherSuiteId.ROLE_CHI_UPSILON)
                )
                , ih.z_2.a(
                        new RolePair(Role.CHI, Role.ALPHA),
                        new SuiteEntry(CipherSuiteId.ROLE_CHI_ALPHA)
                )
                , ih.z_2.a(
                        new RolePair(Role.CHI, Role.ZETA),
                        new SuiteEntry(CipherSuiteId.ROLE_CHI_ZETA)
                )
                , ih.z_2.a(
                        new RolePair(Role.UPSILON, Role.CHI),
                        new SuiteEntry(CipherSuiteId.ROLE_UPSILON_CHI)
                )
                , ih.z_2.a(
                        new RolePair(Role.UPSILON, Role.UPSILON),
                        new SuiteEntry(CipherSuiteId.ROLE_UPSILON_UPSILON)
                )
                , ih.z_2.a(
                        new RolePair(Role.UPSILON, Role.ALPHA),
                        new SuiteEntry(CipherSuiteId.ROLE_UPSILON_ALPHA)
                )
                , ih.z_2.a(
                        new RolePair(Role.UPSILON, Role.ZETA),
                        new SuiteEntry(CipherSuiteId.ROLE_UPSILON_ZETA)
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.CHI),
                        new SuiteEntry(CipherSuiteId.ROLE_ALPHA_CHI)
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.UPSILON),
                        new SuiteEntry(CipherSuiteId.ROLE_ALPHA_UPSILON)
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.ALPHA),
                        new SuiteEntry(CipherSuiteId.ROLE_ALPHA_ALPHA)
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.ZETA),
                        new SuiteEntry(CipherSuiteId.ROLE_ALPHA_ZETA)
                )
                , ih.z_2.a(
                        new RolePair(Role.ZETA, Role.CHI),
                        new SuiteEntry(CipherSuiteId.ROLE_ZETA_CHI)
                )
                , ih.z_2.a(
                        new RolePair(Role.ZETA, Role.UPSILON),
                        new SuiteEntry(CipherSuiteId.ROLE_ZETA_UPSILON)
                )
                , ih.z_2.a(
                        new RolePair(Role.ZETA, Role.ALPHA),
                        new SuiteEntry(CipherSuiteId.ROLE_ZETA_ALPHA)
                )
                , ih.z_2.a(
                        new RolePair(Role.ZETA, Role.ZETA),
                        new SuiteEntry(CipherSuiteId.ROLE_ZETA_ZETA)
                )
        );

        // Indices 0 to 3 for the pairs built from the CHI and ALPHA roles.
        pairMap = jh.O_2.l(
                ih.z_2.a(
                        new RolePair(Role.CHI, Role.CHI),
                        0
                )
                , ih.z_2.a(
                        new RolePair(Role.CHI, Role.ALPHA),
                        1
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.CHI),
                        2
                )
                , ih.z_2.a(
                        new RolePair(Role.ALPHA, Role.ALPHA),
                        3
                )
        );


        // Runs only after all four literal tables have been assembled, so if anything earlier in
        // the block throws, this assignment never happens. If CipherSuiteId.KEY_SIZE_A is a
        // compile-time constant, its value is built into this class when it is compiled, so
        // changing it in CipherSuiteId would also require recompiling this class.
        keySizeA = CipherSuiteId.KEY_SIZE_A;
        // Last statement of the static block. By this point every blank static final has been
        // definitely assigned, as Java requires by the block's end: keySizeA, keySizeB and the six
        // maps. The block does not touch limit, which got its value at its declaration.
        keySizeB = CipherSuiteId.KEY_SIZE_B;
    }

    /**
     * Returns the copy of CipherSuiteId.KEY_SIZE_A. Like every getter here, a first call triggers
     * class initialization, so even this single int read waits for every table to be assembled.
     * The method is declared final, so a subclass cannot declare a static method with this
     * signature to hide it.
     */
    public static final int getKeySizeA() {
        // No locking is needed: Java's class-initialization rules make every field assignment in
        // the static block visible to any thread that reaches this line after initialization has
        // finished.
        return keySizeA;
    }

    /**
     * Returns the CipherKey table. A lookup matches a supplied key through CipherKey's equals and
     * hashCode, so the caller's key must equal one supplied above, including the null fourth
     * argument. For example, a CipherKey of ZULU, KeyBits alpha, MacLength alpha and null
     * corresponds to the pair supplied with ZULU_ALPHA_ALPHA.
     */
    public static final Map getPrimaryMap() {
        // Returns the field itself, not a copy or a read-only view made here, so any change a
        // caller is able to make through the returned Map is seen by every other caller.
        return primaryMap;
    }

    /**
     * Passes on the map obtained from SuiteSource.INSTANCE.reverseMap() during initialization. Its
     * keys and value types come from SuiteSource, and here it is typed only as a raw Map, so
     * callers must cast what they read.
     */
    public static final Map getReverseMap() {
        // The field is final and set once, so every call returns the same reference.
        return reverseMap;
    }

    /**
     * Passes on the map obtained from SuiteSource.INSTANCE.forwardMap(), the first field assigned
     * in the static block. Because that assignment comes first, any problem in SuiteSource shows
     * up before the literal tables are built.
     */
    public static final Map getForwardMap() {
        // Returns the stored reference unchanged; this class keeps no separate copy to fall back
        // on.
        return forwardMap;
    }

    /**
     * Returns the RolePair-to-index table, whose supplied keys are only the four CHI and ALPHA
     * combinations. For example, RolePair(ALPHA, ALPHA) was supplied with 3, the 2 for a first
     * role of ALPHA plus the 1 for a second role of ALPHA.
     */
    public static final Map getPairMap() {
        // Because the Map is raw, a caller receives each index as Object and must cast it before
        // using it as a number, even though the values supplied are the int literals 0 to 3.
        return pairMap;
    }

    /**
     * Returns the FlagKey table. The two booleans are positional: FlagKey(TANGO, true, false) was
     * supplied with TANGO_FIRST_FLAG and FlagKey(TANGO, false, true) with TANGO_SECOND_FLAG, so
     * swapping them selects the other id.
     */
    public static final Map getFlagMap() {
        // Same reference on every call, because flagMap is final and assigned once in the static
        // block.
        return flagMap;
    }

    /**
     * Returns 400. Because limit is a constant variable, this value is already set even while the
     * class is still initializing, unlike the tables and key sizes, which read as null or 0 until
     * their assignments in the static block run.
     */
    public static final int getLimit() {
        // Compiled as the literal 400, because limit is a constant variable.
        return limit;
    }
}
