/*
 * Defines 401 int constants and 143 int arrays and no methods, so everything it offers is data
 * read straight from its static fields. The constants are compile-time values from 0 to 73, and
 * each is usable only as a position inside an array long enough to hold it. The arrays are blank
 * finals filled by the single static initializer when the class is first initialized. The same id
 * can sit at different positions in different arrays, so a position read from one array says
 * nothing about another. Being abstract, the class cannot itself be created with new.
 */
package app.resources;

/**
    Styleable attribute id arrays and the indexes of their entries.
*/
public abstract class ResourceIds {
    /**
     * Every RES_ID field is a static final int with a literal initializer, which makes it a
     * compile-time constant. The Java compiler copies the value into each class that reads it, so
     * editing a value here changes nothing in already compiled callers until they are rebuilt as
     * well. Reading such a constant also does not initialize this class, so it never runs the
     * static block that fills the arrays. Traced example: RES_ARRAY_1 read at 12 yields
     * 2130969016, its thirteenth entry.
     */
    public static final int RES_ID_1 = 12;
    /**
     * Values repeat across constants: this one and RES_ID_5 both hold 35, and RES_ID_4, RES_ID_10
     * and RES_ID_15 all hold 0. A value therefore cannot be traced back to a single constant name.
     * Two constants with equal values also cannot both serve as case labels in one switch, because
     * Java rejects duplicate case constants at compile time.
     */
    public static final int RES_ID_2 = 35;
    /**
     * Bounds example with 2: RES_ARRAY_6 and RES_ARRAY_9 each have two entries, so their last
     * readable position is 1 and reading either at 2 throws ArrayIndexOutOfBoundsException.
     * RES_ARRAY_13, with three entries, returns its last element, 2130969318.
     */
    public static final int RES_ID_3 = 2;
    /**
     * A value of 0 names the first slot; for single-entry arrays such as RES_ARRAY_2, RES_ARRAY_3
     * and RES_ARRAY_47 it is the only position that can be read without an exception.
     */
    public static final int RES_ID_4 = 0;
    public static final int RES_ID_5 = 35;
    public static final int RES_ID_6 = 13;
    public static final int RES_ID_7 = 36;
    public static final int RES_ID_8 = 3;
    public static final int RES_ID_9 = 1;
    public static final int RES_ID_10 = 0;
    public static final int RES_ID_11 = 36;
    public static final int RES_ID_12 = 14;
    /**
     * Worked example for 37: RES_ARRAY_30 has 42 entries, and counting through it gives 2130969612
     * at position 37. RES_ARRAY_1, with only 29 entries, has no such position and throws on the
     * read.
     */
    public static final int RES_ID_13 = 37;
    public static final int RES_ID_14 = 4;
    public static final int RES_ID_15 = 0;
    public static final int RES_ID_16 = 2;
    public static final int RES_ID_17 = 1;
    public static final int RES_ID_18 = 37;
    public static final int RES_ID_19 = 15;
    public static final int RES_ID_20 = 39;
    public static final int RES_ID_21 = 5;
    public static final int RES_ID_22 = 1;
    public static final int RES_ID_23 = 3;
    public static final int RES_ID_24 = 0;
    public static final int RES_ID_25 = 2;
    public static final int RES_ID_26 = 38;
    public static final int RES_ID_27 = 16;
    public static final int RES_ID_28 = 40;
    public static final int RES_ID_29 = 0;
    public static final int RES_ID_30 = 6;
    public static final int RES_ID_31 = 2;
    public static final int RES_ID_32 = 4;
    public static final int RES_ID_33 = 1;
    public static final int RES_ID_34 = 3;
    public static final int RES_ID_35 = 39;
    public static final int RES_ID_36 = 17;
    public static final int RES_ID_37 = 41;
    public static final int RES_ID_38 = 1;
    public static final int RES_ID_39 = 3;
    public static final int RES_ID_40 = 5;
    public static final int RES_ID_41 = 2;
    public static final int RES_ID_42 = 4;
    public static final int RES_ID_43 = 40;
    public static final int RES_ID_44 = 0;
    public static final int RES_ID_45 = 18;
    public static final int RES_ID_46 = 0;
    public static final int RES_ID_47 = 4;
    public static final int RES_ID_48 = 6;
    public static final int RES_ID_49 = 3;
    public static final int RES_ID_50 = 5;
    public static final int RES_ID_51 = 41;
    public static final int RES_ID_52 = 1;
    public static final int RES_ID_53 = 19;
    public static final int RES_ID_54 = 0;
    public static final int RES_ID_55 = 1;
    public static final int RES_ID_56 = 6;
    public static final int RES_ID_57 = 7;
    public static final int RES_ID_58 = 4;
    public static final int RES_ID_59 = 6;
    public static final int RES_ID_60 = 42;
    public static final int RES_ID_61 = 2;
    public static final int RES_ID_62 = 20;
    public static final int RES_ID_63 = 1;
    public static final int RES_ID_64 = 2;
    public static final int RES_ID_65 = 7;
    public static final int RES_ID_66 = 8;
    public static final int RES_ID_67 = 5;
    public static final int RES_ID_68 = 7;
    public static final int RES_ID_69 = 43;
    public static final int RES_ID_70 = 3;
    public static final int RES_ID_71 = 21;
    public static final int RES_ID_72 = 0;
    public static final int RES_ID_73 = 2;
    public static final int RES_ID_74 = 3;
    public static final int RES_ID_75 = 8;
    public static final int RES_ID_76 = 9;
    public static final int RES_ID_77 = 6;
    public static final int RES_ID_78 = 8;
    public static final int RES_ID_79 = 44;
    public static final int RES_ID_80 = 4;
    public static final int RES_ID_81 = 23;
    public static final int RES_ID_82 = 1;
    public static final int RES_ID_83 = 3;
    public static final int RES_ID_84 = 4;
    public static final int RES_ID_85 = 9;
    public static final int RES_ID_86 = 10;
    public static final int RES_ID_87 = 7;
    public static final int RES_ID_88 = 9;
    public static final int RES_ID_89 = 45;
    public static final int RES_ID_90 = 5;
    public static final int RES_ID_91 = 4;
    public static final int RES_ID_92 = 5;
    public static final int RES_ID_93 = 10;
    public static final int RES_ID_94 = 11;
    public static final int RES_ID_95 = 8;
    public static final int RES_ID_96 = 10;
    public static final int RES_ID_97 = 46;
    public static final int RES_ID_98 = 6;
    public static final int RES_ID_99 = 0;
    public static final int RES_ID_100 = 5;
    public static final int RES_ID_101 = 6;
    public static final int RES_ID_102 = 12;
    public static final int RES_ID_103 = 9;
    public static final int RES_ID_104 = 12;
    public static final int RES_ID_105 = 47;
    public static final int RES_ID_106 = 7;
    public static final int RES_ID_107 = 1;
    public static final int RES_ID_108 = 6;
    public static final int RES_ID_109 = 7;
    public static final int RES_ID_110 = 13;
    public static final int RES_ID_111 = 14;
    public static final int RES_ID_112 = 48;
    public static final int RES_ID_113 = 8;
    public static final int RES_ID_114 = 2;
    public static final int RES_ID_115 = 7;
    public static final int RES_ID_116 = 8;
    public static final int RES_ID_117 = 14;
    public static final int RES_ID_118 = 49;
    public static final int RES_ID_119 = 9;
    public static final int RES_ID_120 = 0;
    public static final int RES_ID_121 = 8;
    public static final int RES_ID_122 = 9;
    public static final int RES_ID_123 = 0;
    public static final int RES_ID_124 = 15;
    public static final int RES_ID_125 = 0;
    public static final int RES_ID_126 = 50;
    public static final int RES_ID_127 = 10;
    public static final int RES_ID_128 = 0;
    public static final int RES_ID_129 = 9;
    public static final int RES_ID_130 = 10;
    public static final int RES_ID_131 = 1;
    public static final int RES_ID_132 = 51;
    public static final int RES_ID_133 = 11;
    public static final int RES_ID_134 = 1;
    public static final int RES_ID_135 = 10;
    public static final int RES_ID_136 = 11;
    public static final int RES_ID_137 = 0;
    public static final int RES_ID_138 = 52;
    public static final int RES_ID_139 = 12;
    public static final int RES_ID_140 = 0;
    public static final int RES_ID_141 = 2;
    public static final int RES_ID_142 = 11;
    public static final int RES_ID_143 = 12;
    public static final int RES_ID_144 = 0;
    public static final int RES_ID_145 = 1;
    public static final int RES_ID_146 = 53;
    public static final int RES_ID_147 = 13;
    public static final int RES_ID_148 = 1;
    public static final int RES_ID_149 = 3;
    public static final int RES_ID_150 = 12;
    public static final int RES_ID_151 = 13;
    public static final int RES_ID_152 = 1;
    public static final int RES_ID_153 = 2;
    public static final int RES_ID_154 = 54;
    public static final int RES_ID_155 = 14;
    public static final int RES_ID_156 = 3;
    public static final int RES_ID_157 = 4;
    public static final int RES_ID_158 = 15;
    public static final int RES_ID_159 = 14;
    public static final int RES_ID_160 = 3;
    public static final int RES_ID_161 = 55;
    public static final int RES_ID_162 = 15;
    public static final int RES_ID_163 = 4;
    public static final int RES_ID_164 = 5;
    public static final int RES_ID_165 = 16;
    public static final int RES_ID_166 = 15;
    public static final int RES_ID_167 = 0;
    public static final int RES_ID_168 = 4;
    public static final int RES_ID_169 = 56;
    public static final int RES_ID_170 = 16;
    public static final int RES_ID_171 = 5;
    public static final int RES_ID_172 = 6;
    public static final int RES_ID_173 = 16;
    public static final int RES_ID_174 = 0;
    public static final int RES_ID_175 = 1;
    public static final int RES_ID_176 = 5;
    public static final int RES_ID_177 = 57;
    public static final int RES_ID_178 = 17;
    public static final int RES_ID_179 = 6;
    public static final int RES_ID_180 = 7;
    public static final int RES_ID_181 = 0;
    public static final int RES_ID_182 = 19;
    public static final int RES_ID_183 = 1;
    public static final int RES_ID_184 = 2;
    public static final int RES_ID_185 = 6;
    public static final int RES_ID_186 = 58;
    public static final int RES_ID_187 = 18;
    public static final int RES_ID_188 = 7;
    public static final int RES_ID_189 = 8;
    public static final int RES_ID_190 = 20;
    public static final int RES_ID_191 = 2;
    public static final int RES_ID_192 = 0;
    public static final int RES_ID_193 = 7;
    public static final int RES_ID_194 = 59;
    public static final int RES_ID_195 = 19;
    public static final int RES_ID_196 = 8;
    public static final int RES_ID_197 = 9;
    public static final int RES_ID_198 = 21;
    public static final int RES_ID_199 = 0;
    public static final int RES_ID_200 = 8;
    public static final int RES_ID_201 = 60;
    public static final int RES_ID_202 = 20;
    public static final int RES_ID_203 = 9;
    public static final int RES_ID_204 = 10;
    public static final int RES_ID_205 = 0;
    public static final int RES_ID_206 = 1;
    public static final int RES_ID_207 = 9;
    public static final int RES_ID_208 = 61;
    public static final int RES_ID_209 = 21;
    public static final int RES_ID_210 = 10;
    public static final int RES_ID_211 = 11;
    public static final int RES_ID_212 = 0;
    public static final int RES_ID_213 = 1;
    public static final int RES_ID_214 = 2;
    public static final int RES_ID_215 = 10;
    public static final int RES_ID_216 = 64;
    public static final int RES_ID_217 = 22;
    public static final int RES_ID_218 = 11;
    public static final int RES_ID_219 = 12;
    public static final int RES_ID_220 = 0;
    public static final int RES_ID_221 = 1;
    public static final int RES_ID_222 = 2;
    public static final int RES_ID_223 = 0;
    public static final int RES_ID_224 = 3;
    public static final int RES_ID_225 = 11;
    public static final int RES_ID_226 = 65;
    public static final int RES_ID_227 = 23;
    public static final int RES_ID_228 = 12;
    public static final int RES_ID_229 = 13;
    public static final int RES_ID_230 = 1;
    public static final int RES_ID_231 = 2;
    public static final int RES_ID_232 = 4;
    public static final int RES_ID_233 = 12;
    public static final int RES_ID_234 = 66;
    public static final int RES_ID_235 = 24;
    public static final int RES_ID_236 = 13;
    public static final int RES_ID_237 = 14;
    public static final int RES_ID_238 = 2;
    public static final int RES_ID_239 = 3;
    public static final int RES_ID_240 = 5;
    public static final int RES_ID_241 = 13;
    public static final int RES_ID_242 = 67;
    public static final int RES_ID_243 = 25;
    public static final int RES_ID_244 = 14;
    public static final int RES_ID_245 = 15;
    public static final int RES_ID_246 = 0;
    public static final int RES_ID_247 = 0;
    public static final int RES_ID_248 = 6;
    public static final int RES_ID_249 = 14;
    public static final int RES_ID_250 = 68;
    public static final int RES_ID_251 = 26;
    public static final int RES_ID_252 = 15;
    public static final int RES_ID_253 = 16;
    public static final int RES_ID_254 = 1;
    public static final int RES_ID_255 = 1;
    public static final int RES_ID_256 = 7;
    public static final int RES_ID_257 = 15;
    public static final int RES_ID_258 = 69;
    public static final int RES_ID_259 = 16;
    public static final int RES_ID_260 = 17;
    public static final int RES_ID_261 = 2;
    public static final int RES_ID_262 = 2;
    public static final int RES_ID_263 = 8;
    public static final int RES_ID_264 = 16;
    public static final int RES_ID_265 = 70;
    public static final int RES_ID_266 = 17;
    public static final int RES_ID_267 = 18;
    public static final int RES_ID_268 = 3;
    public static final int RES_ID_269 = 3;
    public static final int RES_ID_270 = 9;
    public static final int RES_ID_271 = 17;
    public static final int RES_ID_272 = 71;
    public static final int RES_ID_273 = 18;
    public static final int RES_ID_274 = 19;
    public static final int RES_ID_275 = 4;
    public static final int RES_ID_276 = 4;
    public static final int RES_ID_277 = 0;
    public static final int RES_ID_278 = 10;
    public static final int RES_ID_279 = 18;
    public static final int RES_ID_280 = 72;
    public static final int RES_ID_281 = 0;
    public static final int RES_ID_282 = 19;
    public static final int RES_ID_283 = 20;
    public static final int RES_ID_284 = 5;
    public static final int RES_ID_285 = 1;
    public static final int RES_ID_286 = 11;
    public static final int RES_ID_287 = 19;
    /**
     * At 73 this is the largest value among these constants, with 72 declared just above it, and
     * reading it needs an array of at least 74 entries. Of the arrays below, only RES_ARRAY_19
     * (127 entries), RES_ARRAY_39 (110), RES_ARRAY_40 (91), RES_ARRAY_42 (112) and RES_ARRAY_133
     * (74) are that long. In RES_ARRAY_133, position 73 is the very last entry, 2130969706.
     */
    public static final int RES_ID_288 = 73;
    public static final int RES_ID_289 = 0;
    public static final int RES_ID_290 = 1;
    public static final int RES_ID_291 = 20;
    public static final int RES_ID_292 = 21;
    public static final int RES_ID_293 = 7;
    public static final int RES_ID_294 = 2;
    public static final int RES_ID_295 = 12;
    public static final int RES_ID_296 = 20;
    public static final int RES_ID_297 = 1;
    public static final int RES_ID_298 = 2;
    public static final int RES_ID_299 = 21;
    public static final int RES_ID_300 = 22;
    public static final int RES_ID_301 = 8;
    public static final int RES_ID_302 = 3;
    public static final int RES_ID_303 = 13;
    public static final int RES_ID_304 = 21;
    public static final int RES_ID_305 = 0;
    public static final int RES_ID_306 = 2;
    public static final int RES_ID_307 = 22;
    public static final int RES_ID_308 = 23;
    public static final int RES_ID_309 = 9;
    public static final int RES_ID_310 = 4;
    public static final int RES_ID_311 = 14;
    public static final int RES_ID_312 = 22;
    public static final int RES_ID_313 = 1;
    public static final int RES_ID_314 = 3;
    public static final int RES_ID_315 = 0;
    public static final int RES_ID_316 = 23;
    public static final int RES_ID_317 = 10;
    public static final int RES_ID_318 = 5;
    public static final int RES_ID_319 = 15;
    public static final int RES_ID_320 = 23;
    public static final int RES_ID_321 = 2;
    public static final int RES_ID_322 = 4;
    public static final int RES_ID_323 = 1;
    public static final int RES_ID_324 = 24;
    public static final int RES_ID_325 = 0;
    public static final int RES_ID_326 = 6;
    public static final int RES_ID_327 = 16;
    public static final int RES_ID_328 = 24;
    public static final int RES_ID_329 = 5;
    public static final int RES_ID_330 = 2;
    public static final int RES_ID_331 = 25;
    public static final int RES_ID_332 = 1;
    public static final int RES_ID_333 = 0;
    public static final int RES_ID_334 = 7;
    public static final int RES_ID_335 = 17;
    public static final int RES_ID_336 = 25;
    public static final int RES_ID_337 = 6;
    public static final int RES_ID_338 = 3;
    public static final int RES_ID_339 = 26;
    public static final int RES_ID_340 = 1;
    public static final int RES_ID_341 = 8;
    public static final int RES_ID_342 = 18;
    public static final int RES_ID_343 = 26;
    public static final int RES_ID_344 = 7;
    public static final int RES_ID_345 = 4;
    public static final int RES_ID_346 = 27;
    public static final int RES_ID_347 = 2;
    public static final int RES_ID_348 = 9;
    public static final int RES_ID_349 = 19;
    public static final int RES_ID_350 = 27;
    public static final int RES_ID_351 = 8;
    public static final int RES_ID_352 = 5;
    public static final int RES_ID_353 = 28;
    public static final int RES_ID_354 = 3;
    public static final int RES_ID_355 = 20;
    public static final int RES_ID_356 = 28;
    public static final int RES_ID_357 = 6;
    public static final int RES_ID_358 = 29;
    public static final int RES_ID_359 = 4;
    public static final int RES_ID_360 = 0;
    public static final int RES_ID_361 = 21;
    public static final int RES_ID_362 = 29;
    public static final int RES_ID_363 = 7;
    public static final int RES_ID_364 = 30;
    public static final int RES_ID_365 = 5;
    public static final int RES_ID_366 = 1;
    public static final int RES_ID_367 = 2;
    public static final int RES_ID_368 = 22;
    public static final int RES_ID_369 = 30;
    public static final int RES_ID_370 = 0;
    public static final int RES_ID_371 = 8;
    public static final int RES_ID_372 = 31;
    public static final int RES_ID_373 = 6;
    public static final int RES_ID_374 = 2;
    public static final int RES_ID_375 = 3;
    public static final int RES_ID_376 = 23;
    public static final int RES_ID_377 = 31;
    public static final int RES_ID_378 = 1;
    public static final int RES_ID_379 = 9;
    public static final int RES_ID_380 = 32;
    public static final int RES_ID_381 = 7;
    public static final int RES_ID_382 = 3;
    public static final int RES_ID_383 = 4;
    public static final int RES_ID_384 = 24;
    public static final int RES_ID_385 = 32;
    public static final int RES_ID_386 = 2;
    public static final int RES_ID_387 = 10;
    public static final int RES_ID_388 = 33;
    public static final int RES_ID_389 = 0;
    public static final int RES_ID_390 = 8;
    public static final int RES_ID_391 = 4;
    public static final int RES_ID_392 = 5;
    public static final int RES_ID_393 = 25;
    public static final int RES_ID_394 = 33;
    public static final int RES_ID_395 = 11;
    public static final int RES_ID_396 = 34;
    public static final int RES_ID_397 = 1;
    public static final int RES_ID_398 = 9;
    public static final int RES_ID_399 = 6;
    public static final int RES_ID_400 = 26;
    public static final int RES_ID_401 = 34;
    /**
     * The arrays are declared without initializers and assigned in the static block, which Java
     * allows for a static final field only if the initializer assigns it exactly once on every
     * path. The final modifier fixes only the reference, and the elements remain writable. Because
     * each array is a single shared object, a write through any reader is seen by every other
     * reader for the rest of the run.
     */
    public static final int[] RES_ARRAY_1;
    public static final int[] RES_ARRAY_2;
    public static final int[] RES_ARRAY_3;
    public static final int[] RES_ARRAY_4;
    public static final int[] RES_ARRAY_5;
    public static final int[] RES_ARRAY_6;
    public static final int[] RES_ARRAY_7;
    public static final int[] RES_ARRAY_8;
    public static final int[] RES_ARRAY_9;
    public static final int[] RES_ARRAY_10;
    public static final int[] RES_ARRAY_11;
    public static final int[] RES_ARRAY_12;
    public static final int[] RES_ARRAY_13;
    public static final int[] RES_ARRAY_14;
    public static final int[] RES_ARRAY_15;
    public static final int[] RES_ARRAY_16;
    public static final int[] RES_ARRAY_17;
    public static final int[] RES_ARRAY_18;
    public static final int[] RES_ARRAY_19;
    public static final int[] RES_ARRAY_20;
    public static final int[] RES_ARRAY_21;
    public static final int[] RES_ARRAY_22;
    public static final int[] RES_ARRAY_23;
    public static final int[] RES_ARRAY_24;
    public static final int[] RES_ARRAY_25;
    public static final int[] RES_ARRAY_26;
    public static final int[] RES_ARRAY_27;
    public static final int[] RES_ARRAY_28;
    public static final int[] RES_ARRAY_29;
    public static final int[] RES_ARRAY_30;
    public static final int[] RES_ARRAY_31;
    public static final int[] RES_ARRAY_32;
    public static final int[] RES_ARRAY_33;
    public static final int[] RES_ARRAY_34;
    public static final int[] RES_ARRAY_35;
    public static final int[] RES_ARRAY_36;
    public static final int[] RES_ARRAY_37;
    public static final int[] RES_ARRAY_38;
    public static final int[] RES_ARRAY_39;
    public static final int[] RES_ARRAY_40;
    public static final int[] RES_ARRAY_41;
    public static final int[] RES_ARRAY_42;
    public static final int[] RES_ARRAY_43;
    public static final int[] RES_ARRAY_44;
    public static final int[] RES_ARRAY_45;
    public static final int[] RES_ARRAY_46;
    public static final int[] RES_ARRAY_47;
    public static final int[] RES_ARRAY_48;
    public static final int[] RES_ARRAY_49;
    public static final int[] RES_ARRAY_50;
    public static final int[] RES_ARRAY_51;
    public static final int[] RES_ARRAY_52;
    public static final int[] RES_ARRAY_53;
    public static final int[] RES_ARRAY_54;
    public static final int[] RES_ARRAY_55;
    public static final int[] RES_ARRAY_56;
    public static final int[] RES_ARRAY_57;
    public static final int[] RES_ARRAY_58;
    public static final int[] RES_ARRAY_59;
    public static final int[] RES_ARRAY_60;
    public static final int[] RES_ARRAY_61;
    public static final int[] RES_ARRAY_62;
    public static final int[] RES_ARRAY_63;
    public static final int[] RES_ARRAY_64;
    public static final int[] RES_ARRAY_65;
    public static final int[] RES_ARRAY_66;
    public static final int[] RES_ARRAY_67;
    public static final int[] RES_ARRAY_68;
    public static final int[] RES_ARRAY_69;
    public static final int[] RES_ARRAY_70;
    public static final int[] RES_ARRAY_71;
    public static final int[] RES_ARRAY_72;
    public static final int[] RES_ARRAY_73;
    public static final int[] RES_ARRAY_74;
    public static final int[] RES_ARRAY_75;
    public static final int[] RES_ARRAY_76;
    public static final int[] RES_ARRAY_77;
    public static final int[] RES_ARRAY_78;
    public static final int[] RES_ARRAY_79;
    public static final int[] RES_ARRAY_80;
    public static final int[] RES_ARRAY_81;
    public static final int[] RES_ARRAY_82;
    public static final int[] RES_ARRAY_83;
    public static final int[] RES_ARRAY_84;
    public static final int[] RES_ARRAY_85;
    public static final int[] RES_ARRAY_86;
    public static final int[] RES_ARRAY_87;
    public static final int[] RES_ARRAY_88;
    public static final int[] RES_ARRAY_89;
    public static final int[] RES_ARRAY_90;
    public static final int[] RES_ARRAY_91;
    public static final int[] RES_ARRAY_92;
    public static final int[] RES_ARRAY_93;
    public static final int[] RES_ARRAY_94;
    public static final int[] RES_ARRAY_95;
    public static final int[] RES_ARRAY_96;
    public static final int[] RES_ARRAY_97;
    public static final int[] RES_ARRAY_98;
    public static final int[] RES_ARRAY_99;
    public static final int[] RES_ARRAY_100;
    public static final int[] RES_ARRAY_101;
    public static final int[] RES_ARRAY_102;
    public static final int[] RES_ARRAY_103;
    public static final int[] RES_ARRAY_104;
    public static final int[] RES_ARRAY_105;
    public static final int[] RES_ARRAY_106;
    public static final int[] RES_ARRAY_107;
    public static final int[] RES_ARRAY_108;
    public static final int[] RES_ARRAY_109;
    public static final int[] RES_ARRAY_110;
    public static final int[] RES_ARRAY_111;
    public static final int[] RES_ARRAY_112;
    public static final int[] RES_ARRAY_113;
    public static final int[] RES_ARRAY_114;
    public static final int[] RES_ARRAY_115;
    public static final int[] RES_ARRAY_116;
    public static final int[] RES_ARRAY_117;
    public static final int[] RES_ARRAY_118;
    public static final int[] RES_ARRAY_119;
    public static final int[] RES_ARRAY_120;
    public static final int[] RES_ARRAY_121;
    public static final int[] RES_ARRAY_122;
    public static final int[] RES_ARRAY_123;
    public static final int[] RES_ARRAY_124;
    public static final int[] RES_ARRAY_125;
    public static final int[] RES_ARRAY_126;
    public static final int[] RES_ARRAY_127;
    public static final int[] RES_ARRAY_128;
    public static final int[] RES_ARRAY_129;
    public static final int[] RES_ARRAY_130;
    public static final int[] RES_ARRAY_131;
    public static final int[] RES_ARRAY_132;
    public static final int[] RES_ARRAY_133;
    public static final int[] RES_ARRAY_134;
    public static final int[] RES_ARRAY_135;
    public static final int[] RES_ARRAY_136;
    public static final int[] RES_ARRAY_137;
    public static final int[] RES_ARRAY_138;
    public static final int[] RES_ARRAY_139;
    public static final int[] RES_ARRAY_140;
    public static final int[] RES_ARRAY_141;
    public static final int[] RES_ARRAY_142;
    /**
     * Declarations and contents are kept apart, so adding an array needs both a declaration in
     * this list and a matching assignment in the static block below. Leaving out the assignment
     * makes the field not definitely assigned, and the class fails to compile.
     */
    public static final int[] RES_ARRAY_143;

    static {
	// RES_ARRAY_1 holds 29 entries at positions 0 through 28, in ascending numeric order.
	// Inserting an id at its sorted place would move every later entry up one position and change
	// what any fixed position returns. Its entry at 12, 2130969016, turns up in many other arrays
	// at other positions: at 3 in RES_ARRAY_11, at 1 in RES_ARRAY_48 and at 0 in RES_ARRAY_47. A
	// position is therefore only meaningful together with the array it was taken for.
	RES_ARRAY_1 = new int[] {
	    2130968651, 2130968658, 2130968659, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910,
	    2130968911, 2130968953, 2130968979, 2130968980, 2130969016, 2130969151, 2130969159, 2130969165,
	    2130969166, 2130969170, 2130969186, 2130969212, 2130969343, 2130969470, 2130969541, 2130969551,
	    2130969552, 2130969699, 2130969703, 2130969846, 2130969860
	};
	// A one-entry array, so only position 0 can be read. Its single value, 16842931, also opens
	// RES_ARRAY_44, RES_ARRAY_69 and RES_ARRAY_102, each of which is a separate array object with
	// further entries after it.
	RES_ARRAY_2 = new int[] {
	    16842931
	};
	RES_ARRAY_3 = new int[] {
	    16843071
	};
	// RES_ARRAY_4 is empty, as is RES_ARRAY_14 below: the length is 0, and a for-each loop over
	// either runs zero times. Reading any position, even 0, throws ArrayIndexOutOfBoundsException,
	// so code that indexes them must check the length first.
	RES_ARRAY_4 = new int[] {
	};
	RES_ARRAY_5 = new int[] {
	    2130968651, 2130968658, 2130968818, 2130969151, 2130969703, 2130969860
	};
	RES_ARRAY_6 = new int[] {
	    2130969046, 2130969194
	};
	RES_ARRAY_7 = new int[] {
	    16842994, 2130968744, 2130968747, 2130969332, 2130969333, 2130969465, 2130969632, 2130969640
	};
	// The six entries here match RES_ARRAY_124 element for element, yet the two fields refer to
	// separate array objects. Comparing them with == gives false while java.util.Arrays.equals
	// returns true, and a write into one leaves the other unchanged.
	RES_ARRAY_8 = new int[] {
	    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	// 16843161 sits at position 1 here but at position 0 in both RES_ARRAY_10 and the one-entry
	// RES_ARRAY_125. This is another case of one id having a different position in each array that
	// holds it.
	RES_ARRAY_9 = new int[] {
	    16842960, 16843161
	};
	RES_ARRAY_10 = new int[] {
	    16843161, 16843849, 16843850, 16843851
	};
	RES_ARRAY_11 = new int[] {
	    16842964, 16843919, 16844096, 2130969016, 2130969047, 2130969320, 2130969321, 2130969322,
	    2130969688
	};
	RES_ARRAY_12 = new int[] {
	    2130969679, 2130969680, 2130969684, 2130969685
	};
	RES_ARRAY_13 = new int[] {
	    2130969316, 2130969317, 2130969318
	};
	RES_ARRAY_14 = new int[] {
	};
	RES_ARRAY_15 = new int[] {
	    16843033, 2130969667, 2130969843, 2130969844
	};
	RES_ARRAY_16 = new int[] {
	    16843074, 2130969835, 2130969836, 2130969837
	};
	RES_ARRAY_17 = new int[] {
	    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	RES_ARRAY_18 = new int[] {
	    16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968992, 2130968993,
	    2130968994, 2130968995, 2130968997, 2130968998, 2130968999, 2130969000, 2130969020, 2130969081,
	    2130969117, 2130969126, 2130969241, 2130969324, 2130969764, 2130969815
	};
	// RES_ARRAY_19 is the longest array in this class, at 127 entries. Its positions run from 0 to
	// 126, so it can be read at any of the index constants, the largest of which is 73.
	RES_ARRAY_19 = new int[] {
	    16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
	    2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
	    2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
	    2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
	    2130968609, 2130968610, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968642,
	    2130968696, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968749, 2130968750,
	    2130968770, 2130968781, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836, 2130968837,
	    2130968838, 2130968863, 2130968865, 2130968887, 2130968921, 2130968974, 2130968975, 2130968976,
	    2130968982, 2130968987, 2130969005, 2130969007, 2130969011, 2130969013, 2130969014, 2130969165,
	    2130969181, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969335, 2130969336,
	    2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969509, 2130969510,
	    2130969511, 2130969540, 2130969542, 2130969564, 2130969566, 2130969567, 2130969568, 2130969600,
	    2130969603, 2130969605, 2130969606, 2130969660, 2130969661, 2130969721, 2130969787, 2130969789,
	    2130969790, 2130969791, 2130969793, 2130969794, 2130969795, 2130969796, 2130969803, 2130969804,
	    2130969866, 2130969867, 2130969869, 2130969870, 2130969906, 2130969917, 2130969918, 2130969919,
	    2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926
	};
	RES_ARRAY_20 = new int[] {
	    2130968641, 2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668,
	    2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
	    2130968677, 2130968678, 2130969167, 2130969168, 2130969240, 2130969401, 2130969405, 2130969481,
	    2130969490, 2130969904, 2130969905
	};
	RES_ARRAY_21 = new int[] {
	    16843065, 2130969156, 2130969187, 2130969417, 2130969625, 2130969627, 2130969878, 2130969881,
	    2130969886
	};
	RES_ARRAY_22 = new int[] {
	    2130968618, 2130968660, 2130969016, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
	    2130969070, 2130969071, 2130969160, 2130969410, 2130969469, 2130969501, 2130969503, 2130969504,
	    2130969576
	};
	RES_ARRAY_23 = new int[] {
	    16843072, 2130968893, 2130969206, 2130969612, 2130969620
	};
	// Positions 21 and 22 hold 2130969612 and 2130969620, the same pair that forms the whole of
	// RES_ARRAY_84 at positions 0 and 1. That pair appears in many other arrays too, at offsets
	// that depend on each array.
	RES_ARRAY_24 = new int[] {
	    16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968686, 2130968687, 2130968688,
	    2130968689, 2130968691, 2130968692, 2130968693, 2130968694, 2130969133, 2130969348, 2130969349,
	    2130969350, 2130969501, 2130969503, 2130969504, 2130969508, 2130969612, 2130969620, 2130969624
	};
	RES_ARRAY_25 = new int[] {
	    2130968624
	};
	RES_ARRAY_26 = new int[] {
	    2130969563, 2130969623
	};
	RES_ARRAY_27 = new int[] {
	    16843071, 16843072, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759,
	    2130968912, 2130968913, 2130968915, 2130968916, 2130968918
	};
	RES_ARRAY_28 = new int[] {
	    2130968763
	};
	RES_ARRAY_29 = new int[] {
	    16843016, 2130968767, 2130968768, 2130968769
	};
	// At 42 entries, positions run 0 through 41. The first seven entries are the small-magnitude
	// values, and the larger ones follow from position 7. Positions 37 and 38 hold the pair
	// 2130969612 and 2130969620.
	RES_ARRAY_30 = new int[] {
	    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774,
	    2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788,
	    2130968789, 2130968790, 2130968791, 2130968792, 2130968797, 2130968798, 2130968799, 2130968801,
	    2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969033,
	    2130969157, 2130969171, 2130969175, 2130969587, 2130969612, 2130969620, 2130969629, 2130969805,
	    2130969817
	};
	RES_ARRAY_31 = new int[] {
	    2130968772, 2130968793, 2130968794, 2130968795, 2130969607, 2130969641, 2130969642
	};
	RES_ARRAY_32 = new int[] {
	    2130969188, 2130969190, 2130969191
	};
	RES_ARRAY_33 = new int[] {
	    2130968807, 2130968810
	};
	RES_ARRAY_34 = new int[] {
	    2130968808, 2130969379, 2130969608
	};
	RES_ARRAY_35 = new int[] {
	    2130968822, 2130968823, 2130968824, 2130968919, 2130969049, 2130969050, 2130969051, 2130969052,
	    2130969053, 2130969054, 2130969055, 2130969056, 2130969064, 2130969128, 2130969404, 2130969593,
	    2130969595, 2130969689, 2130969846, 2130969848, 2130969849, 2130969856, 2130969859, 2130969865
	};
	RES_ARRAY_36 = new int[] {
	    2130969252, 2130969253
	};
	RES_ARRAY_37 = new int[] {
	    16843173, 16843551, 16844359, 2130968625, 2130969236
	};
	RES_ARRAY_38 = new int[] {
	    16843015, 2130968741, 2130968751, 2130968752
	};
	// RES_ARRAY_39 (110 entries) and RES_ARRAY_42 (112) agree on positions 0 through 12. After
	// that, RES_ARRAY_42 inserts 16843189 and 16843190, so from 16843551 onward its entries sit
	// two positions later. A further insert of 2130968971 and the absence of the final 2130969907
	// shift the tail again. A position past 12 in one of these arrays therefore names a different
	// id in the other.
	RES_ARRAY_39 = new int[] {
	    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
	    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968680,
	    2130968681, 2130968682, 2130968765, 2130968900, 2130968901, 2130968991, 2130969097, 2130969098,
	    2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
	    2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
	    2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
	    2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
	    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
	    2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
	    2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
	    2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
	    2130969303, 2130969304, 2130969459, 2130969460, 2130969517, 2130969528, 2130969890, 2130969892,
	    2130969907
	};
	// RES_ARRAY_40 has 91 entries and shares the leading 16842948 with RES_ARRAY_39 and
	// RES_ARRAY_42. Its position 1, however, holds 16842965 rather than 16842960, so it already
	// differs from both at the second slot.
	RES_ARRAY_40 = new int[] {
	    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
	    16843071, 16843072, 16843699, 16843700, 16843840, 2130968680, 2130968681, 2130968682, 2130968765,
	    2130968897, 2130968900, 2130968901, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
	    2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
	    2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969245, 2130969254, 2130969255,
	    2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
	    2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
	    2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
	    2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
	    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
	    2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
	    2130969315
	};
	RES_ARRAY_41 = new int[] {
	    2130968904, 2130969533
	};
	// After RES_ARRAY_19, this array and RES_ARRAY_39 are the next longest in the class, at 112
	// and 110 entries.
	RES_ARRAY_42 = new int[] {
	    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
	    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
	    2130968631, 2130968680, 2130968681, 2130968682, 2130968765, 2130968900, 2130968901, 2130968971,
	    2130968991, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
	    2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112,
	    2130969113, 2130969114, 2130969115, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
	    2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
	    2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
	    2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
	    2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
	    2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299,
	    2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969459, 2130969460, 2130969517,
	    2130969528, 2130969890, 2130969892
	};
	RES_ARRAY_43 = new int[] {
	    2130969235, 2130969687
	};
	RES_ARRAY_44 = new int[] {
	    16842931, 2130969248, 2130969249, 2130969251, 2130969296, 2130969306, 2130969307
	};
	RES_ARRAY_45 = new int[] {
	    2130968640, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954,
	    2130968955
	};
	RES_ARRAY_46 = new int[] {
	    2130968638, 2130968639, 2130968679, 2130968830, 2130968996, 2130969132, 2130969659, 2130969819
	};
	RES_ARRAY_47 = new int[] {
	    2130969016
	};
	RES_ARRAY_48 = new int[] {
	    2130968821, 2130969016, 2130969057, 2130969058, 2130969157, 2130969629, 2130969633
	};
	// RES_ARRAY_51 below holds only 2130968683, the first entry here. Position 0 gives the same
	// value in both arrays, while position 1, 2130968684, exists only in this one.
	RES_ARRAY_49 = new int[] {
	    2130968683, 2130968684
	};
	RES_ARRAY_50 = new int[] {
	    16842766, 2130968660, 2130968661, 2130968695, 2130969016, 2130969033, 2130969072, 2130969073,
	    2130969157, 2130969169, 2130969403, 2130969549, 2130969587, 2130969612, 2130969620, 2130969629,
	    2130969899
	};
	RES_ARRAY_51 = new int[] {
	    2130968683
	};
	RES_ARRAY_52 = new int[] {
	    2130969223, 2130969325
	};
	RES_ARRAY_53 = new int[] {
	    2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124
	};
	RES_ARRAY_54 = new int[] {
	    16844082, 16844083, 16844095, 16844143, 16844144, 2130969116, 2130969125, 2130969126, 2130969127,
	    2130969897
	};
	RES_ARRAY_55 = new int[] {
	    16843017, 16843264, 2130969130
	};
	// RES_ARRAY_57 is this array without its middle entry, so the two agree at position 0 but
	// differ at 1: here it returns 16842960, there 16842961. Position 2 exists only here.
	RES_ARRAY_56 = new int[] {
	    16842755, 16842960, 16842961
	};
	RES_ARRAY_57 = new int[] {
	    16842755, 16842961
	};
	RES_ARRAY_58 = new int[] {
	    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
	    16844049, 16844050, 16844051
	};
	RES_ARRAY_59 = new int[] {
	    16843173, 16844052
	};
	RES_ARRAY_60 = new int[] {
	    2130968627, 2130968719, 2130968920, 2130968942, 2130969499, 2130969588, 2130969589, 2130969591,
	    2130969909
	};
	RES_ARRAY_61 = new int[] {
	    2130969348, 2130969349, 2130969350, 2130969501, 2130969503, 2130969504, 2130969506, 2130969508
	};
	// This array has 18 entries, and its positions 1 through 11 reappear, one place earlier, as
	// the whole of RES_ARRAY_137.
	RES_ARRAY_62 = new int[] {
	    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
	    16843560, 16843770, 16843840, 2130968946, 2130969131, 2130969459, 2130969461, 2130969890, 2130969892
	};
	// RES_ARRAY_63 and RES_ARRAY_65 both have 20 entries and match at positions 0 through 15. The
	// tails differ: this array ends 2130969912 to 2130969915, while RES_ARRAY_65 ends 2130969911
	// to 2130969914. Worked example: position 16 yields 2130969912 here but 2130969911 there, and
	// in RES_ARRAY_65 2130969912 is found one slot later, at 17.
	RES_ARRAY_63 = new int[] {
	    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	    16843840, 2130968946, 2130969131, 2130969459, 2130969461, 2130969890, 2130969892, 2130969912,
	    2130969913, 2130969914, 2130969915
	};
	RES_ARRAY_64 = new int[] {
	    2130968946, 2130968991, 2130969131, 2130969233, 2130969461, 2130969517, 2130969519, 2130969520,
	    2130969521, 2130969522, 2130969650, 2130969890
	};
	RES_ARRAY_65 = new int[] {
	    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	    16843840, 2130968946, 2130969131, 2130969459, 2130969461, 2130969890, 2130969892, 2130969911,
	    2130969912, 2130969913, 2130969914
	};
	RES_ARRAY_66 = new int[] {
	    2130969131, 2130969461, 2130969462, 2130969463, 2130969492, 2130969494, 2130969495, 2130969894,
	    2130969895, 2130969896
	};
	RES_ARRAY_67 = new int[] {
	    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
	    2130968680, 2130968681, 2130968682, 2130968765, 2130968900, 2130968901, 2130969254, 2130969255,
	    2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
	    2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
	    2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
	    2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969288,
	    2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297,
	    2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969402,
	    2130969407, 2130969416, 2130969420
	};
	RES_ARRAY_68 = new int[] {
	    16842927, 16842948, 16843046, 16843047, 16843048, 2130968980, 2130968985, 2130969408, 2130969628
	};
	RES_ARRAY_69 = new int[] {
	    16842931, 16842996, 16842997, 16843137
	};
	RES_ARRAY_70 = new int[] {
	    2130969185, 2130969189
	};
	RES_ARRAY_71 = new int[] {
	    16843436, 16843437
	};
	RES_ARRAY_72 = new int[] {
	    2130968653, 2130968654, 2130968655, 2130968656, 2130968660
	};
	RES_ARRAY_73 = new int[] {
	    2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356
	};
	RES_ARRAY_74 = new int[] {
	    16843296, 16843916, 2130969004, 2130969636, 2130969637, 2130969638, 2130969639
	};
	RES_ARRAY_75 = new int[] {
	    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968930,
	    2130969016, 2130969170, 2130969172, 2130969173, 2130969174, 2130969176, 2130969177, 2130969587,
	    2130969612, 2130969620, 2130969691, 2130969692, 2130969861
	};
	RES_ARRAY_76 = new int[] {
	    16842766, 2130968771, 2130969607, 2130969642
	};
	RES_ARRAY_77 = new int[] {
	    16843277, 2130968660, 2130968959, 2130968960, 2130968961, 2130968962, 2130969476, 2130969565,
	    2130969927, 2130969928, 2130969929
	};
	RES_ARRAY_78 = new int[] {
	    16843191, 16843192, 16843193, 16843194, 2130969204, 2130969216, 2130969217, 2130969224,
	    2130969225, 2130969230
	};
	RES_ARRAY_79 = new int[] {
	    16843237, 2130968756, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969587,
	    2130969612, 2130969620, 2130969681, 2130969691, 2130969692
	};
	RES_ARRAY_80 = new int[] {
	    16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968751, 2130968764, 2130968780,
	    2130969035, 2130969042, 2130969901
	};
	RES_ARRAY_81 = new int[] {
	    2130969682, 2130969683
	};
	RES_ARRAY_82 = new int[] {
	    2130968981, 2130968983, 2130968984, 2130968986, 2130969242
	};
	// Its second entry, 2130969901, is also the whole of RES_ARRAY_128 and the last entry, at
	// position 10, of RES_ARRAY_80. Its first entry, 2130968751, is at position 5 of RES_ARRAY_80.
	RES_ARRAY_83 = new int[] {
	    2130968751, 2130969901
	};
	RES_ARRAY_84 = new int[] {
	    2130969612, 2130969620
	};
	RES_ARRAY_85 = new int[] {
	    2130969822, 2130969823, 2130969824, 2130969825, 2130969882, 2130969883, 2130969884
	};
	// RES_ARRAY_86 and RES_ARRAY_87 have three entries each and differ only at position 0,
	// 16843958 here against 16842804 there. Positions 1 and 2 return the same values in both.
	RES_ARRAY_86 = new int[] {
	    16843958, 16844159, 2130969324
	};
	RES_ARRAY_87 = new int[] {
	    16842804, 16844159, 2130969324
	};
	RES_ARRAY_88 = new int[] {
	    2130968660, 2130968809, 2130969234
	};
	RES_ARRAY_89 = new int[] {
	    2130969344, 2130969346, 2130969469, 2130969700, 2130969847
	};
	RES_ARRAY_90 = new int[] {
	    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	RES_ARRAY_91 = new int[] {
	    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
	    16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968905,
	    2130969176, 2130969177, 2130969482, 2130969626, 2130969872
	};
	RES_ARRAY_92 = new int[] {
	    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969548, 2130969693
	};
	RES_ARRAY_93 = new int[] {
	    2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426
	};
	RES_ARRAY_94 = new int[] {
	    2130968631, 2130968991, 2130969458, 2130969460, 2130969517, 2130969890
	};
	RES_ARRAY_95 = new int[] {
	    2130969493, 2130969496
	};
	RES_ARRAY_96 = new int[] {
	    2130968635, 2130968943, 2130969245, 2130969427, 2130969459, 2130969630
	};
	RES_ARRAY_97 = new int[] {
	    2130968963, 2130969246
	};
	RES_ARRAY_98 = new int[] {
	    2130969761, 2130969762, 2130969763
	};
	RES_ARRAY_99 = new int[] {
	    16843093, 16843097, 16843173, 2130969347, 2130969612
	};
	RES_ARRAY_100 = new int[] {
	    2130968614, 2130968660, 2130969016, 2130969200, 2130969201, 2130969208, 2130969209, 2130969213,
	    2130969214, 2130969215, 2130969227, 2130969228, 2130969229, 2130969230, 2130969239, 2130969409
	};
	RES_ARRAY_101 = new int[] {
	    2130969150, 2130969211, 2130969412, 2130969501, 2130969506, 2130969508, 2130969612, 2130969620
	};
	RES_ARRAY_102 = new int[] {
	    16842931, 16842964, 16842973, 16843039, 2130968700, 2130968983, 2130968984, 2130969002,
	    2130969016, 2130969150, 2130969201, 2130969205, 2130969207, 2130969208, 2130969209, 2130969210,
	    2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
	    2130969226, 2130969228, 2130969230, 2130969231, 2130969409, 2130969612, 2130969620, 2130969694,
	    2130969695, 2130969696, 2130969697, 2130969873
	};
	RES_ARRAY_103 = new int[] {
	    2130968806, 2130969758
	};
	RES_ARRAY_104 = new int[] {
	    2130968988, 2130968989, 2130968990, 2130969323, 2130969398, 2130969406, 2130969464, 2130969474,
	    2130969497, 2130969874, 2130969875, 2130969876
	};
	RES_ARRAY_105 = new int[] {
	    16843126, 16843465, 2130969498
	};
	RES_ARRAY_106 = new int[] {
	    2130969678
	};
	RES_ARRAY_107 = new int[] {
	    16842972, 16843551, 2130969285, 2130969459, 2130969907
	};
	RES_ARRAY_108 = new int[] {
	    2130969379
	};
	RES_ARRAY_109 = new int[] {
	    2130969418, 2130969903
	};
	RES_ARRAY_110 = new int[] {
	    2130969500, 2130969507
	};
	RES_ARRAY_111 = new int[] {
	    16842948, 16842987, 16842993, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
	    2130969247, 2130969578, 2130969658, 2130969668
	};
	RES_ARRAY_112 = new int[] {
	    2130969195
	};
	RES_ARRAY_113 = new int[] {
	    2130968690
	};
	RES_ARRAY_114 = new int[] {
	    16842804, 16843087, 16843088, 2130968660, 2130968964, 2130968967, 2130969016, 2130969129,
	    2130969158, 2130969469, 2130969691, 2130969692, 2130969845
	};
	RES_ARRAY_115 = new int[] {
	    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630,
	    2130968643, 2130968650, 2130968660, 2130968811, 2130968892, 2130968966, 2130969135, 2130969150,
	    2130969158, 2130969178, 2130969244, 2130969561, 2130969562, 2130969597, 2130969598, 2130969599,
	    2130969698, 2130969707, 2130969900, 2130969908
	};
	RES_ARRAY_116 = new int[] {
	    2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933,
	    2130968934, 2130968935
	};
	RES_ARRAY_117 = new int[] {
	    2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969612,
	    2130969620, 2130969691, 2130969692
	};
	RES_ARRAY_118 = new int[] {
	    16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968924, 2130969612, 2130969620
	};
	RES_ARRAY_119 = new int[] {
	    16842766, 16842788, 16843078, 16843486, 16843487, 2130969137, 2130969138, 2130969237, 2130969238,
	    2130969419, 2130969820, 2130969821, 2130969826, 2130969827, 2130969828, 2130969832, 2130969833,
	    2130969834, 2130969838, 2130969839, 2130969840, 2130969878, 2130969879, 2130969880, 2130969885
	};
	RES_ARRAY_120 = new int[] {
	    2130969654, 2130969655, 2130969657
	};
	RES_ARRAY_121 = new int[] {
	    16843039, 2130968612, 2130968632, 2130968657, 2130968660, 2130968661, 2130969016, 2130969399,
	    2130969612, 2130969620
	};
	RES_ARRAY_122 = new int[] {
	    16842930, 16843126, 16843131, 16843362, 2130969541
	};
	RES_ARRAY_123 = new int[] {
	    16842960, 2130968902
	};
	// RES_ARRAY_124 repeats the contents of RES_ARRAY_8 as a separate object, and editing one
	// literal here does not carry over to the other. Keeping the two equal therefore means
	// changing both lists.
	RES_ARRAY_124 = new int[] {
	    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	RES_ARRAY_125 = new int[] {
	    16843161
	};
	RES_ARRAY_126 = new int[] {
	    2130968968
	};
	RES_ARRAY_127 = new int[] {
	    16843044, 16843045, 16843074, 2130969631, 2130969666, 2130969719, 2130969720, 2130969722,
	    2130969829, 2130969830, 2130969831, 2130969877, 2130969887, 2130969888
	};
	RES_ARRAY_128 = new int[] {
	    2130969901
	};
	RES_ARRAY_129 = new int[] {
	    16842754, 16842994, 16843087
	};
	RES_ARRAY_130 = new int[] {
	    2130969723, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733,
	    2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969741, 2130969742, 2130969743,
	    2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969751, 2130969752,
	    2130969754, 2130969755, 2130969756
	};
	RES_ARRAY_131 = new int[] {
	    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
	    16843108, 16843692, 16844165, 2130969117, 2130969126, 2130969764, 2130969815
	};
	RES_ARRAY_132 = new int[] {
	    2130969810
	};
	// RES_ARRAY_133 has exactly 74 entries, positions 0 through 73, so it is the shortest array
	// that can still be read at the largest index constant. One entry fewer would make such a read
	// throw.
	RES_ARRAY_133 = new int[] {
	    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968708, 2130968709,
	    2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
	    2130968718, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968944,
	    2130968945, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
	    2130969030, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043,
	    2130969044, 2130969048, 2130969152, 2130969153, 2130969154, 2130969155, 2130969161, 2130969162,
	    2130969163, 2130969164, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969530,
	    2130969531, 2130969532, 2130969545, 2130969546, 2130969547, 2130969612, 2130969620, 2130969671,
	    2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969704, 2130969705,
	    2130969706
	};
	RES_ARRAY_134 = new int[] {
	    16842804, 2130969031, 2130969032
	};
	RES_ARRAY_135 = new int[] {
	    16842927, 16843072, 2130968742, 2130968819, 2130968820, 2130968906, 2130968907, 2130968908,
	    2130968909, 2130968910, 2130968911, 2130969343, 2130969345, 2130969400, 2130969409, 2130969467,
	    2130969468, 2130969541, 2130969699, 2130969701, 2130969702, 2130969846, 2130969850, 2130969851,
	    2130969852, 2130969853, 2130969854, 2130969855, 2130969857, 2130969858
	};
	RES_ARRAY_136 = new int[] {
	    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660
	};
	// The 11 entries here equal positions 1 through 11 of RES_ARRAY_62, each one position earlier.
	// For example, 16843552 is at 0 here and at 1 there, and 16843840 is at 10 here and at 11
	// there.
	RES_ARRAY_137 = new int[] {
	    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
	    16843770, 16843840
	};
	RES_ARRAY_138 = new int[] {
	    16842960, 2130968649, 2130968898, 2130968899, 2130969009, 2130969246, 2130969456, 2130969517,
	    2130969669, 2130969889, 2130969891
	};
	RES_ARRAY_139 = new int[] {
	    2130968902, 2130969572, 2130969573, 2130969574, 2130969575
	};
	RES_ARRAY_140 = new int[] {
	    16842752, 16842970, 2130969502, 2130969505, 2130969818
	};
	// Its positions 0 through 2 hold the same three values as positions 0, 6 and 7 of
	// RES_ARRAY_75, where five other ids sit between the first and second.
	RES_ARRAY_141 = new int[] {
	    16842964, 2130968660, 2130968661
	};
	// A single entry, 16842948, which also appears at position 0 of RES_ARRAY_39, RES_ARRAY_40,
	// RES_ARRAY_42 and RES_ARRAY_67, among others.
	RES_ARRAY_142 = new int[] {
	    16842948
	};
	// RES_ARRAY_143 is the last assignment, so once the static block finishes, all 143 arrays are
	// set. The block runs once per class loader, on first active use of the class such as reading
	// one of these array fields. It does not run when only the RES_ID constants are read.
	RES_ARRAY_143 = new int[] {
	    16842960, 16842994, 16842995
	};
    }
}
