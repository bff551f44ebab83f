/*
 * Holds a table of integer literals as public static fields: 412 single int values written in
 * hexadecimal, then 143 int arrays written in decimal. No method, initializer block or computed
 * value appears; every field gets its literal once, when the class is initialized on the first
 * access to any of its fields. Callers reach the data by qualified name, for example
 * ResourceIds.STYLEABLE_18[0], so the class acts as shared global state rather than as an object.
 * No field is final, so every read happens at run time, and an assignment from any code in any
 * package changes what every later reader sees.
 */
package app.ui.res;

/**
 * Declared abstract without any abstract method, so new ResourceIds() does not compile; a subclass
 * could still be written, but an instance would add nothing, because every member is static and is
 * read through the class name.
 */
public abstract class ResourceIds {
	/**
	 * 0x0c is 12 in decimal. Like every field here, this is a mutable static int and not a
	 * constant variable, so it cannot serve as a switch case label or as an annotation element
	 * value, and a write to it changes the value all later readers get.
	 */
	public static int ATTR_INDEX_0 = 0x0c;
	/**
	 * 0x23 is 35. Values in this run are neither unique nor ordered by the numeric suffix, so a
	 * value read from one field cannot be mapped back to a single field name, and no field's value
	 * can be derived from its neighbours.
	 */
	public static int ATTR_INDEX_1 = 0x23;
	public static int ATTR_INDEX_2 = 0x04;
	public static int ATTR_INDEX_3 = 0x05;
	/**
	 * Here _4 and _5 both hold 0x01. This is the first of several adjacent equal pairs (also _11
	 * and _12, _18 and _19, _26 and _27), so a map keyed by these values would merge those fields
	 * into one entry.
	 */
	public static int ATTR_INDEX_4 = 0x01;
	public static int ATTR_INDEX_5 = 0x01;
	public static int ATTR_INDEX_6 = 0x10;
	public static int ATTR_INDEX_7 = 0x18;
	public static int ATTR_INDEX_8 = 0x0d;
	/**
	 * 0x24 is 36, one above _1's 0x23. Each field is its own literal, so editing one value leaves
	 * every near or equal value elsewhere unchanged.
	 */
	public static int ATTR_INDEX_9 = 0x24;
	public static int ATTR_INDEX_10 = 0x06;
	public static int ATTR_INDEX_11 = 0x02;
	public static int ATTR_INDEX_12 = 0x02;
	public static int ATTR_INDEX_13 = 0x11;
	public static int ATTR_INDEX_14 = 0x19;
	public static int ATTR_INDEX_15 = 0x0e;
	public static int ATTR_INDEX_16 = 0x25;
	public static int ATTR_INDEX_17 = 0x07;
	public static int ATTR_INDEX_18 = 0x03;
	public static int ATTR_INDEX_19 = 0x03;
	public static int ATTR_INDEX_20 = 0x12;
	public static int ATTR_INDEX_21 = 0x1a;
	public static int ATTR_INDEX_22 = 0x0f;
	/**
	 * 0x27 is 39. The high values in this early stretch rise 0x23, 0x24, 0x25 and then jump to
	 * 0x27 with no 0x26 in between, and later fields such as _95 return to 0x23. The high values
	 * therefore repeat across the list instead of growing without end.
	 */
	public static int ATTR_INDEX_23 = 0x27;
	/**
	 * The first 0x00 in the run. Zero is written explicitly here, but an int static field without
	 * an initializer would also read 0, so the value alone does not show whether a field was
	 * assigned.
	 */
	public static int ATTR_INDEX_24 = 0x00;
	public static int ATTR_INDEX_25 = 0x08;
	public static int ATTR_INDEX_26 = 0x04;
	public static int ATTR_INDEX_27 = 0x04;
	public static int ATTR_INDEX_28 = 0x13;
	public static int ATTR_INDEX_29 = 0x1b;
	public static int ATTR_INDEX_30 = 0x10;
	public static int ATTR_INDEX_31 = 0x28;
	public static int ATTR_INDEX_32 = 0x00;
	public static int ATTR_INDEX_33 = 0x01;
	public static int ATTR_INDEX_34 = 0x09;
	public static int ATTR_INDEX_35 = 0x05;
	public static int ATTR_INDEX_36 = 0x14;
	public static int ATTR_INDEX_37 = 0x1c;
	public static int ATTR_INDEX_38 = 0x11;
	public static int ATTR_INDEX_39 = 0x29;
	public static int ATTR_INDEX_40 = 0x01;
	public static int ATTR_INDEX_41 = 0x02;
	public static int ATTR_INDEX_42 = 0x00;
	public static int ATTR_INDEX_43 = 0x06;
	public static int ATTR_INDEX_44 = 0x15;
	public static int ATTR_INDEX_45 = 0x1d;
	public static int ATTR_INDEX_46 = 0x00;
	public static int ATTR_INDEX_47 = 0x12;
	public static int ATTR_INDEX_48 = 0x03;
	public static int ATTR_INDEX_49 = 0x01;
	public static int ATTR_INDEX_50 = 0x09;
	public static int ATTR_INDEX_51 = 0x16;
	public static int ATTR_INDEX_52 = 0x1e;
	public static int ATTR_INDEX_53 = 0x01;
	public static int ATTR_INDEX_54 = 0x13;
	public static int ATTR_INDEX_55 = 0x00;
	public static int ATTR_INDEX_56 = 0x04;
	public static int ATTR_INDEX_57 = 0x00;
	public static int ATTR_INDEX_58 = 0x02;
	public static int ATTR_INDEX_59 = 0x0a;
	public static int ATTR_INDEX_60 = 0x17;
	public static int ATTR_INDEX_61 = 0x1f;
	public static int ATTR_INDEX_62 = 0x02;
	public static int ATTR_INDEX_63 = 0x14;
	public static int ATTR_INDEX_64 = 0x01;
	public static int ATTR_INDEX_65 = 0x05;
	public static int ATTR_INDEX_66 = 0x01;
	public static int ATTR_INDEX_67 = 0x03;
	public static int ATTR_INDEX_68 = 0x18;
	public static int ATTR_INDEX_69 = 0x20;
	public static int ATTR_INDEX_70 = 0x03;
	public static int ATTR_INDEX_71 = 0x15;
	public static int ATTR_INDEX_72 = 0x00;
	public static int ATTR_INDEX_73 = 0x02;
	public static int ATTR_INDEX_74 = 0x06;
	public static int ATTR_INDEX_75 = 0x02;
	public static int ATTR_INDEX_76 = 0x04;
	public static int ATTR_INDEX_77 = 0x02;
	public static int ATTR_INDEX_78 = 0x19;
	public static int ATTR_INDEX_79 = 0x21;
	public static int ATTR_INDEX_80 = 0x04;
	public static int ATTR_INDEX_81 = 0x17;
	public static int ATTR_INDEX_82 = 0x01;
	public static int ATTR_INDEX_83 = 0x03;
	public static int ATTR_INDEX_84 = 0x03;
	public static int ATTR_INDEX_85 = 0x05;
	public static int ATTR_INDEX_86 = 0x03;
	public static int ATTR_INDEX_87 = 0x1a;
	public static int ATTR_INDEX_88 = 0x22;
	public static int ATTR_INDEX_89 = 0x05;
	public static int ATTR_INDEX_90 = 0x04;
	public static int ATTR_INDEX_91 = 0x00;
	public static int ATTR_INDEX_92 = 0x04;
	public static int ATTR_INDEX_93 = 0x06;
	public static int ATTR_INDEX_94 = 0x04;
	public static int ATTR_INDEX_95 = 0x23;
	public static int ATTR_INDEX_96 = 0x06;
	public static int ATTR_INDEX_97 = 0x00;
	public static int ATTR_INDEX_98 = 0x05;
	public static int ATTR_INDEX_99 = 0x01;
	public static int ATTR_INDEX_100 = 0x06;
	public static int ATTR_INDEX_101 = 0x07;
	public static int ATTR_INDEX_102 = 0x05;
	public static int ATTR_INDEX_103 = 0x00;
	public static int ATTR_INDEX_104 = 0x24;
	public static int ATTR_INDEX_105 = 0x07;
	public static int ATTR_INDEX_106 = 0x01;
	public static int ATTR_INDEX_107 = 0x06;
	public static int ATTR_INDEX_108 = 0x02;
	public static int ATTR_INDEX_109 = 0x07;
	public static int ATTR_INDEX_110 = 0x08;
	public static int ATTR_INDEX_111 = 0x06;
	public static int ATTR_INDEX_112 = 0x01;
	public static int ATTR_INDEX_113 = 0x25;
	public static int ATTR_INDEX_114 = 0x08;
	public static int ATTR_INDEX_115 = 0x02;
	public static int ATTR_INDEX_116 = 0x07;
	public static int ATTR_INDEX_117 = 0x03;
	public static int ATTR_INDEX_118 = 0x08;
	public static int ATTR_INDEX_119 = 0x09;
	public static int ATTR_INDEX_120 = 0x02;
	public static int ATTR_INDEX_121 = 0x26;
	public static int ATTR_INDEX_122 = 0x09;
	public static int ATTR_INDEX_123 = 0x00;
	public static int ATTR_INDEX_124 = 0x1c;
	public static int ATTR_INDEX_125 = 0x04;
	public static int ATTR_INDEX_126 = 0x09;
	public static int ATTR_INDEX_127 = 0x0a;
	public static int ATTR_INDEX_128 = 0x03;
	public static int ATTR_INDEX_129 = 0x27;
	public static int ATTR_INDEX_130 = 0x0a;
	public static int ATTR_INDEX_131 = 0x00;
	public static int ATTR_INDEX_132 = 0x1d;
	public static int ATTR_INDEX_133 = 0x05;
	public static int ATTR_INDEX_134 = 0x0a;
	public static int ATTR_INDEX_135 = 0x0b;
	public static int ATTR_INDEX_136 = 0x05;
	public static int ATTR_INDEX_137 = 0x28;
	public static int ATTR_INDEX_138 = 0x0b;
	public static int ATTR_INDEX_139 = 0x01;
	public static int ATTR_INDEX_140 = 0x1e;
	public static int ATTR_INDEX_141 = 0x06;
	public static int ATTR_INDEX_142 = 0x0c;
	public static int ATTR_INDEX_143 = 0x00;
	public static int ATTR_INDEX_144 = 0x06;
	public static int ATTR_INDEX_145 = 0x29;
	public static int ATTR_INDEX_146 = 0x0c;
	public static int ATTR_INDEX_147 = 0x00;
	public static int ATTR_INDEX_148 = 0x02;
	public static int ATTR_INDEX_149 = 0x1f;
	public static int ATTR_INDEX_150 = 0x07;
	public static int ATTR_INDEX_151 = 0x0d;
	public static int ATTR_INDEX_152 = 0x01;
	public static int ATTR_INDEX_153 = 0x07;
	/**
	 * 0x2a is 42. From here on a new highest value appears every five to ten fields, reaching 0x3d
	 * at _296 and then 0x40 at _305. The spacing is irregular, so a field's value cannot be
	 * computed from its suffix.
	 */
	public static int ATTR_INDEX_154 = 0x2a;
	public static int ATTR_INDEX_155 = 0x0d;
	public static int ATTR_INDEX_156 = 0x01;
	public static int ATTR_INDEX_157 = 0x03;
	public static int ATTR_INDEX_158 = 0x20;
	public static int ATTR_INDEX_159 = 0x08;
	public static int ATTR_INDEX_160 = 0x0e;
	public static int ATTR_INDEX_161 = 0x02;
	public static int ATTR_INDEX_162 = 0x08;
	public static int ATTR_INDEX_163 = 0x2b;
	public static int ATTR_INDEX_164 = 0x0e;
	public static int ATTR_INDEX_165 = 0x03;
	public static int ATTR_INDEX_166 = 0x04;
	public static int ATTR_INDEX_167 = 0x23;
	public static int ATTR_INDEX_168 = 0x09;
	public static int ATTR_INDEX_169 = 0x00;
	public static int ATTR_INDEX_170 = 0x0f;
	public static int ATTR_INDEX_171 = 0x03;
	public static int ATTR_INDEX_172 = 0x09;
	public static int ATTR_INDEX_173 = 0x2c;
	public static int ATTR_INDEX_174 = 0x0f;
	public static int ATTR_INDEX_175 = 0x04;
	public static int ATTR_INDEX_176 = 0x05;
	public static int ATTR_INDEX_177 = 0x24;
	public static int ATTR_INDEX_178 = 0x0a;
	public static int ATTR_INDEX_179 = 0x01;
	public static int ATTR_INDEX_180 = 0x04;
	public static int ATTR_INDEX_181 = 0x0a;
	public static int ATTR_INDEX_182 = 0x2d;
	public static int ATTR_INDEX_183 = 0x10;
	public static int ATTR_INDEX_184 = 0x05;
	public static int ATTR_INDEX_185 = 0x06;
	public static int ATTR_INDEX_186 = 0x0b;
	public static int ATTR_INDEX_187 = 0x05;
	public static int ATTR_INDEX_188 = 0x0c;
	public static int ATTR_INDEX_189 = 0x2e;
	public static int ATTR_INDEX_190 = 0x11;
	public static int ATTR_INDEX_191 = 0x06;
	public static int ATTR_INDEX_192 = 0x07;
	public static int ATTR_INDEX_193 = 0x00;
	public static int ATTR_INDEX_194 = 0x0c;
	public static int ATTR_INDEX_195 = 0x00;
	public static int ATTR_INDEX_196 = 0x06;
	public static int ATTR_INDEX_197 = 0x11;
	public static int ATTR_INDEX_198 = 0x2f;
	public static int ATTR_INDEX_199 = 0x12;
	public static int ATTR_INDEX_200 = 0x07;
	public static int ATTR_INDEX_201 = 0x08;
	public static int ATTR_INDEX_202 = 0x0d;
	public static int ATTR_INDEX_203 = 0x01;
	public static int ATTR_INDEX_204 = 0x07;
	public static int ATTR_INDEX_205 = 0x13;
	/**
	 * 0x30 is 48, the next step of the rising series after 0x2f at _198.
	 */
	public static int ATTR_INDEX_206 = 0x30;
	public static int ATTR_INDEX_207 = 0x13;
	public static int ATTR_INDEX_208 = 0x08;
	public static int ATTR_INDEX_209 = 0x09;
	public static int ATTR_INDEX_210 = 0x0e;
	public static int ATTR_INDEX_211 = 0x08;
	public static int ATTR_INDEX_212 = 0x31;
	public static int ATTR_INDEX_213 = 0x14;
	public static int ATTR_INDEX_214 = 0x09;
	public static int ATTR_INDEX_215 = 0x0a;
	public static int ATTR_INDEX_216 = 0x0f;
	public static int ATTR_INDEX_217 = 0x09;
	public static int ATTR_INDEX_218 = 0x00;
	public static int ATTR_INDEX_219 = 0x32;
	public static int ATTR_INDEX_220 = 0x15;
	public static int ATTR_INDEX_221 = 0x0a;
	public static int ATTR_INDEX_222 = 0x0b;
	public static int ATTR_INDEX_223 = 0x10;
	public static int ATTR_INDEX_224 = 0x00;
	public static int ATTR_INDEX_225 = 0x33;
	public static int ATTR_INDEX_226 = 0x16;
	public static int ATTR_INDEX_227 = 0x0b;
	public static int ATTR_INDEX_228 = 0x0c;
	public static int ATTR_INDEX_229 = 0x00;
	public static int ATTR_INDEX_230 = 0x13;
	public static int ATTR_INDEX_231 = 0x01;
	public static int ATTR_INDEX_232 = 0x00;
	public static int ATTR_INDEX_233 = 0x34;
	public static int ATTR_INDEX_234 = 0x17;
	public static int ATTR_INDEX_235 = 0x0c;
	public static int ATTR_INDEX_236 = 0x0d;
	public static int ATTR_INDEX_237 = 0x01;
	public static int ATTR_INDEX_238 = 0x14;
	public static int ATTR_INDEX_239 = 0x02;
	public static int ATTR_INDEX_240 = 0x00;
	public static int ATTR_INDEX_241 = 0x01;
	public static int ATTR_INDEX_242 = 0x35;
	public static int ATTR_INDEX_243 = 0x18;
	public static int ATTR_INDEX_244 = 0x0d;
	public static int ATTR_INDEX_245 = 0x0e;
	public static int ATTR_INDEX_246 = 0x02;
	public static int ATTR_INDEX_247 = 0x15;
	public static int ATTR_INDEX_248 = 0x02;
	public static int ATTR_INDEX_249 = 0x36;
	public static int ATTR_INDEX_250 = 0x19;
	public static int ATTR_INDEX_251 = 0x0e;
	public static int ATTR_INDEX_252 = 0x0f;
	public static int ATTR_INDEX_253 = 0x00;
	public static int ATTR_INDEX_254 = 0x03;
	/**
	 * 0x37 is 55. Between this field and _262 (0x38) sit six fields with small values, a gap that
	 * differs from the gaps around it.
	 */
	public static int ATTR_INDEX_255 = 0x37;
	public static int ATTR_INDEX_256 = 0x1a;
	public static int ATTR_INDEX_257 = 0x0f;
	public static int ATTR_INDEX_258 = 0x10;
	public static int ATTR_INDEX_259 = 0x00;
	public static int ATTR_INDEX_260 = 0x01;
	public static int ATTR_INDEX_261 = 0x04;
	public static int ATTR_INDEX_262 = 0x38;
	public static int ATTR_INDEX_263 = 0x10;
	public static int ATTR_INDEX_264 = 0x11;
	public static int ATTR_INDEX_265 = 0x01;
	public static int ATTR_INDEX_266 = 0x02;
	public static int ATTR_INDEX_267 = 0x00;
	public static int ATTR_INDEX_268 = 0x05;
	public static int ATTR_INDEX_269 = 0x39;
	public static int ATTR_INDEX_270 = 0x11;
	public static int ATTR_INDEX_271 = 0x12;
	public static int ATTR_INDEX_272 = 0x02;
	public static int ATTR_INDEX_273 = 0x06;
	public static int ATTR_INDEX_274 = 0x3a;
	public static int ATTR_INDEX_275 = 0x12;
	public static int ATTR_INDEX_276 = 0x13;
	public static int ATTR_INDEX_277 = 0x03;
	public static int ATTR_INDEX_278 = 0x07;
	public static int ATTR_INDEX_279 = 0x3b;
	public static int ATTR_INDEX_280 = 0x00;
	public static int ATTR_INDEX_281 = 0x13;
	public static int ATTR_INDEX_282 = 0x14;
	/**
	 * The fields _283, _284 and _285 all hold 0x00. The later triples _292 to _294 (0x01), _301 to
	 * _303 (0x02) and _309 to _311 (0x03) repeat the same shape with the next value each time.
	 */
	public static int ATTR_INDEX_283 = 0x00;
	public static int ATTR_INDEX_284 = 0x00;
	public static int ATTR_INDEX_285 = 0x00;
	public static int ATTR_INDEX_286 = 0x08;
	/**
	 * 0x3c is 60, after 0x3b at _279.
	 */
	public static int ATTR_INDEX_287 = 0x3c;
	public static int ATTR_INDEX_288 = 0x00;
	public static int ATTR_INDEX_289 = 0x01;
	public static int ATTR_INDEX_290 = 0x14;
	public static int ATTR_INDEX_291 = 0x15;
	public static int ATTR_INDEX_292 = 0x01;
	public static int ATTR_INDEX_293 = 0x01;
	public static int ATTR_INDEX_294 = 0x01;
	public static int ATTR_INDEX_295 = 0x09;
	public static int ATTR_INDEX_296 = 0x3d;
	public static int ATTR_INDEX_297 = 0x01;
	public static int ATTR_INDEX_298 = 0x02;
	public static int ATTR_INDEX_299 = 0x15;
	/**
	 * 0x40 is 64; the previous high value, at _296, was 0x3d (61), so the rising series skips 0x3e
	 * and 0x3f and is not strictly consecutive.
	 */
	public static int ATTR_INDEX_300 = 0x16;
	public static int ATTR_INDEX_301 = 0x02;
	public static int ATTR_INDEX_302 = 0x02;
	public static int ATTR_INDEX_303 = 0x02;
	public static int ATTR_INDEX_304 = 0x0a;
	public static int ATTR_INDEX_305 = 0x40;
	public static int ATTR_INDEX_306 = 0x02;
	public static int ATTR_INDEX_307 = 0x16;
	public static int ATTR_INDEX_308 = 0x17;
	public static int ATTR_INDEX_309 = 0x03;
	public static int ATTR_INDEX_310 = 0x03;
	public static int ATTR_INDEX_311 = 0x03;
	public static int ATTR_INDEX_312 = 0x0b;
	public static int ATTR_INDEX_313 = 0x41;
	public static int ATTR_INDEX_314 = 0x03;
	public static int ATTR_INDEX_315 = 0x00;
	public static int ATTR_INDEX_316 = 0x17;
	public static int ATTR_INDEX_317 = 0x04;
	public static int ATTR_INDEX_318 = 0x04;
	public static int ATTR_INDEX_319 = 0x00;
	public static int ATTR_INDEX_320 = 0x04;
	public static int ATTR_INDEX_321 = 0x0c;
	public static int ATTR_INDEX_322 = 0x42;
	public static int ATTR_INDEX_323 = 0x04;
	public static int ATTR_INDEX_324 = 0x01;
	public static int ATTR_INDEX_325 = 0x18;
	public static int ATTR_INDEX_326 = 0x00;
	public static int ATTR_INDEX_327 = 0x05;
	public static int ATTR_INDEX_328 = 0x01;
	public static int ATTR_INDEX_329 = 0x05;
	public static int ATTR_INDEX_330 = 0x0d;
	/**
	 * 0x43 is 67; from _305 onward the series steps by exactly one, 0x40, 0x41, 0x42, 0x43, and so
	 * on up to _377.
	 */
	public static int ATTR_INDEX_331 = 0x43;
	public static int ATTR_INDEX_332 = 0x05;
	public static int ATTR_INDEX_333 = 0x02;
	public static int ATTR_INDEX_334 = 0x19;
	public static int ATTR_INDEX_335 = 0x01;
	public static int ATTR_INDEX_336 = 0x07;
	public static int ATTR_INDEX_337 = 0x02;
	public static int ATTR_INDEX_338 = 0x06;
	public static int ATTR_INDEX_339 = 0x0e;
	public static int ATTR_INDEX_340 = 0x44;
	public static int ATTR_INDEX_341 = 0x06;
	public static int ATTR_INDEX_342 = 0x03;
	public static int ATTR_INDEX_343 = 0x1a;
	public static int ATTR_INDEX_344 = 0x08;
	public static int ATTR_INDEX_345 = 0x03;
	public static int ATTR_INDEX_346 = 0x07;
	public static int ATTR_INDEX_347 = 0x0f;
	public static int ATTR_INDEX_348 = 0x45;
	public static int ATTR_INDEX_349 = 0x07;
	public static int ATTR_INDEX_350 = 0x04;
	public static int ATTR_INDEX_351 = 0x1b;
	public static int ATTR_INDEX_352 = 0x09;
	public static int ATTR_INDEX_353 = 0x04;
	public static int ATTR_INDEX_354 = 0x08;
	public static int ATTR_INDEX_355 = 0x10;
	public static int ATTR_INDEX_356 = 0x46;
	public static int ATTR_INDEX_357 = 0x08;
	public static int ATTR_INDEX_358 = 0x05;
	public static int ATTR_INDEX_359 = 0x1c;
	public static int ATTR_INDEX_360 = 0x0a;
	public static int ATTR_INDEX_361 = 0x05;
	public static int ATTR_INDEX_362 = 0x09;
	public static int ATTR_INDEX_363 = 0x11;
	public static int ATTR_INDEX_364 = 0x47;
	public static int ATTR_INDEX_365 = 0x06;
	public static int ATTR_INDEX_366 = 0x1d;
	public static int ATTR_INDEX_367 = 0x06;
	public static int ATTR_INDEX_368 = 0x0a;
	public static int ATTR_INDEX_369 = 0x12;
	public static int ATTR_INDEX_370 = 0x48;
	public static int ATTR_INDEX_371 = 0x07;
	/**
	 * 0x49, which is 73, is the largest value among the ATTR_INDEX fields and the smallest is
	 * 0x00, so each of them fits in a byte and none is negative.
	 */
	public static int ATTR_INDEX_372 = 0x1e;
	public static int ATTR_INDEX_373 = 0x00;
	public static int ATTR_INDEX_374 = 0x07;
	public static int ATTR_INDEX_375 = 0x0b;
	public static int ATTR_INDEX_376 = 0x13;
	public static int ATTR_INDEX_377 = 0x49;
	public static int ATTR_INDEX_378 = 0x00;
	public static int ATTR_INDEX_379 = 0x08;
	public static int ATTR_INDEX_380 = 0x1f;
	public static int ATTR_INDEX_381 = 0x00;
	public static int ATTR_INDEX_382 = 0x01;
	public static int ATTR_INDEX_383 = 0x08;
	public static int ATTR_INDEX_384 = 0x0c;
	public static int ATTR_INDEX_385 = 0x14;
	public static int ATTR_INDEX_386 = 0x01;
	public static int ATTR_INDEX_387 = 0x09;
	public static int ATTR_INDEX_388 = 0x20;
	public static int ATTR_INDEX_389 = 0x01;
	public static int ATTR_INDEX_390 = 0x02;
	public static int ATTR_INDEX_391 = 0x09;
	public static int ATTR_INDEX_392 = 0x0d;
	public static int ATTR_INDEX_393 = 0x15;
	public static int ATTR_INDEX_394 = 0x00;
	public static int ATTR_INDEX_395 = 0x02;
	public static int ATTR_INDEX_396 = 0x0a;
	public static int ATTR_INDEX_397 = 0x21;
	public static int ATTR_INDEX_398 = 0x02;
	public static int ATTR_INDEX_399 = 0x03;
	public static int ATTR_INDEX_400 = 0x0e;
	public static int ATTR_INDEX_401 = 0x16;
	public static int ATTR_INDEX_402 = 0x01;
	public static int ATTR_INDEX_403 = 0x0b;
	public static int ATTR_INDEX_404 = 0x22;
	public static int ATTR_INDEX_405 = 0x03;
	/**
	 * The suffixes run from 0 to 411 without gaps, giving 412 fields; this one ends the list of
	 * single values.
	 */
	public static int ATTR_INDEX_406 = 0x04;
	public static int ATTR_INDEX_407 = 0x00;
	public static int ATTR_INDEX_408 = 0x00;
	public static int ATTR_INDEX_409 = 0x0f;
	public static int ATTR_INDEX_410 = 0x17;
	public static int ATTR_INDEX_411 = 0x02;

	/**
	 * 29 entries in strictly ascending order, from 2130968670 to 2130970180, so
	 * java.util.Arrays.binarySearch finds a value without sorting first. Positions differ between
	 * arrays: 2130969199 is index 12 here, index 3 in STYLEABLE_10 and index 0 in STYLEABLE_46.
	 */
	public static int[] STYLEABLE_0 = {
		2130968670, 2130968677, 2130968678, 2130968960, 2130968961, 2130968962, 2130968963,
		2130968964, 2130968965, 2130969052, 2130969113, 2130969114, 2130969199, 2130969347, 2130969355, 2130969365,
		2130969366, 2130969371, 2130969391, 2130969414, 2130969554, 2130969743, 2130969809, 2130969817, 2130969818,
		2130970016, 2130970020, 2130970166, 2130970180
	};

	/**
	 * One entry, so only index 0 is valid; index 1 throws ArrayIndexOutOfBoundsException. Its
	 * value, 16842931, also opens STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101, but each array
	 * literal is its own object, so writing STYLEABLE_1[0] leaves those arrays unchanged.
	 */
	public static int[] STYLEABLE_1 = {
		16842931
	};

	/**
	 * Assigning a new array to STYLEABLE_2 changes what later reads of the field return, while
	 * code that already holds the old reference keeps the old array. Writing STYLEABLE_2[0]
	 * instead changes the one object that every holder of the reference sees.
	 */
	public static int[] STYLEABLE_2 = {
		16843071
	};

	/**
	 * new int[0] gives an empty array, not null: its length is 0, a for-each loop over it runs no
	 * iterations, and every index, 0 included, throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] STYLEABLE_3 = new int[0];

	/**
	 * Six ascending entries; five also occur in STYLEABLE_0 (all but 2130968875), but at other
	 * positions. For example, 2130969347 is index 3 here and index 13 there.
	 */
	public static int[] STYLEABLE_4 = {
		2130968670, 2130968677, 2130968875, 2130969347, 2130970020, 2130970180
	};

	public static int[] STYLEABLE_5 = {
		2130969228, 2130969398
	};

	/**
	 * Eight entries. The first, 16842994, is far below the others, yet the array still ascends
	 * throughout, so one sorted search covers both ranges.
	 */
	public static int[] STYLEABLE_6 = {
		16842994, 2130968757, 2130968760, 2130969543, 2130969544, 2130969738, 2130969939,
		2130969957
	};

	/**
	 * Holds the same six values in the same order as STYLEABLE_123, but the two are separate
	 * objects: Arrays.equals on them returns true, the == comparison is false, and a write to one
	 * is not seen through the other.
	 */
	public static int[] STYLEABLE_7 = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	/**
	 * 16842960 is also index 0 of STYLEABLE_122 and STYLEABLE_142. 16843161 is index 1 here, index
	 * 0 in STYLEABLE_9 and the sole entry of STYLEABLE_124, so a read must use the index that
	 * belongs to the particular array.
	 */
	public static int[] STYLEABLE_8 = {
		16842960, 16843161
	};

	public static int[] STYLEABLE_9 = {
		16843161, 16843849, 16843850, 16843851
	};

	public static int[] STYLEABLE_10 = {
		16842964, 16843919, 16844096, 2130969199, 2130969229, 2130969530, 2130969531, 2130969532,
		2130970006
	};

	public static int[] STYLEABLE_11 = {
		2130969995, 2130969996, 2130970002, 2130970003
	};

	public static int[] STYLEABLE_12 = {
		2130969525, 2130969526, 2130969527
	};

	/**
	 * A second empty array, distinct from STYLEABLE_3 though equal to it by Arrays.equals; any
	 * index into it throws.
	 */
	public static int[] STYLEABLE_13 = new int[0];

	public static int[] STYLEABLE_14 = {
		16843033, 2130969982, 2130970161, 2130970163
	};

	public static int[] STYLEABLE_15 = {
		16843074, 2130970152, 2130970153, 2130970154
	};

	public static int[] STYLEABLE_16 = {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};

	/**
	 * 22 entries whose first value, 16842804, also opens STYLEABLE_16, STYLEABLE_29, STYLEABLE_86,
	 * STYLEABLE_113, STYLEABLE_114, STYLEABLE_133 and STYLEABLE_135. Four of its values,
	 * 2130969323, 2130969332, 2130970064 and 2130970120, also come just before the last entry of
	 * STYLEABLE_130.
	 */
	public static int[] STYLEABLE_17 = {
		16842804, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130969179,
		2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969203, 2130969284,
		2130969323, 2130969332, 2130969444, 2130969534, 2130970064, 2130970120
	};

	/**
	 * The longest array, with 127 entries: the two small values 16842839 and 16842926, then 125
	 * ascending large ones. The large values mostly climb by one, with 2130968579 through
	 * 2130968591 at indices 2 to 14, but 2130968592 is absent, so index 15 holds 2130968593. A
	 * position cannot be found by subtracting from a value.
	 */
	public static int[] STYLEABLE_18 = {
		16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
		2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
		2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
		2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
		2130968622, 2130968623, 2130968624, 2130968625, 2130968660, 2130968726, 2130968749, 2130968750, 2130968751,
		2130968752, 2130968753, 2130968762, 2130968763, 2130968807, 2130968819, 2130968888, 2130968889, 2130968890,
		2130968892, 2130968893, 2130968894, 2130968895, 2130968920, 2130968922, 2130968944, 2130968980, 2130969109,
		2130969110, 2130969111, 2130969119, 2130969124, 2130969192, 2130969193, 2130969196, 2130969197, 2130969198,
		2130969365, 2130969385, 2130969539, 2130969540, 2130969541, 2130969542, 2130969545, 2130969546, 2130969547,
		2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969777, 2130969778, 2130969779,
		2130969808, 2130969810, 2130969828, 2130969831, 2130969832, 2130969833, 2130969896, 2130969899, 2130969900,
		2130969901, 2130969970, 2130969971, 2130970028, 2130970087, 2130970089, 2130970090, 2130970091, 2130970093,
		2130970094, 2130970095, 2130970096, 2130970107, 2130970108, 2130970183, 2130970184, 2130970186, 2130970187,
		2130970259, 2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279, 2130970280,
		2130970281, 2130970282
	};

	/**
	 * 27 entries. The run from 2130968681 skips 2130968686, so index 6 holds 2130968685 and index
	 * 7 holds 2130968687.
	 */
	public static int[] STYLEABLE_19 = {
		2130968658, 2130968671, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
		2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
		2130968696, 2130968697, 2130969367, 2130969368, 2130969443, 2130969612, 2130969617, 2130969751, 2130969754,
		2130970256, 2130970257
	};

	/**
	 * Ten entries that ascend; 2130970218 and 2130970227 also occur in STYLEABLE_118, at other
	 * positions.
	 */
	public static int[] STYLEABLE_20 = {
		16843065, 2130969352, 2130969392, 2130969397, 2130969668, 2130969927, 2130969929,
		2130970218, 2130970221, 2130970228
	};

	/**
	 * 17 entries, with the consecutive values 2130969247 to 2130969253 at indices 3 to 9, so
	 * within that span entry k equals 2130969244 + k.
	 */
	public static int[] STYLEABLE_21 = {
		2130968621, 2130968679, 2130969199, 2130969247, 2130969248, 2130969249, 2130969250,
		2130969251, 2130969252, 2130969253, 2130969356, 2130969624, 2130969742, 2130969769, 2130969771, 2130969772,
		2130969865
	};

	public static int[] STYLEABLE_22 = {
		16843072, 2130968950, 2130969408, 2130969914, 2130969922
	};

	/**
	 * 24 entries. The first five equal the first five of STYLEABLE_117, but the arrays part at
	 * index 5, with 2130968707 here and 2130968983 there, so beyond index 4 an index cannot be
	 * carried from one to the other.
	 */
	public static int[] STYLEABLE_23 = {
		16843039, 16843040, 16843840, 2130968679, 2130968706, 2130968707, 2130968708, 2130968709,
		2130968710, 2130968712, 2130968713, 2130968714, 2130968715, 2130969339, 2130969559, 2130969560, 2130969561,
		2130969769, 2130969771, 2130969772, 2130969776, 2130969914, 2130969922, 2130969926
	};

	public static int[] STYLEABLE_24 = {
		2130968630
	};

	public static int[] STYLEABLE_25 = {
		2130969824, 2130969925
	};

	/**
	 * 13 entries. 2130968966, 2130968967, 2130968970, 2130968972 and 2130968975 also appear in
	 * STYLEABLE_116, but at indices 8 to 12 here and 0, 1, 3, 4 and 6 there.
	 */
	public static int[] STYLEABLE_26 = {
		16843071, 16843072, 2130968769, 2130968771, 2130968773, 2130968776, 2130968778,
		2130968780, 2130968966, 2130968967, 2130968970, 2130968972, 2130968975
	};

	/**
	 * Eleven consecutive values: entry k equals 2130968783 + k for k from 0 to 10, so index 10 is
	 * 2130968793. Inserting any value would break that formula for every later index.
	 */
	public static int[] STYLEABLE_27 = {
		2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789,
		2130968790, 2130968791, 2130968792, 2130968793
	};

	public static int[] STYLEABLE_28 = {
		16843016, 2130968804, 2130968805, 2130968806
	};

	/**
	 * 42 ascending entries: seven small values, then 35 large ones. The adjacent pair 2130969914
	 * and 2130969922 sits at indices 37 and 38 here; the same pair is the whole of STYLEABLE_83
	 * and recurs in many other arrays.
	 */
	public static int[] STYLEABLE_29 = {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968811,
		2130968812, 2130968816, 2130968817, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826,
		2130968827, 2130968828, 2130968829, 2130968830, 2130968835, 2130968836, 2130968837, 2130968839, 2130968868,
		2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130969215, 2130969353, 2130969373,
		2130969377, 2130969872, 2130969914, 2130969922, 2130969935, 2130970109, 2130970125
	};

	public static int[] STYLEABLE_30 = {
		2130968810, 2130968831, 2130968832, 2130968833, 2130969902, 2130969958, 2130969959
	};

	public static int[] STYLEABLE_31 = {
		2130969393, 2130969395, 2130969396
	};

	public static int[] STYLEABLE_32 = {
		2130968864, 2130968867
	};

	public static int[] STYLEABLE_33 = {
		2130968865, 2130969590, 2130969904
	};

	/**
	 * 24 entries; 2130969231 to 2130969238 form a run at indices 4 to 11, so index 11 equals index
	 * 4 plus 7.
	 */
	public static int[] STYLEABLE_34 = {
		2130968879, 2130968880, 2130968881, 2130968978, 2130969231, 2130969232, 2130969233,
		2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969246, 2130969334, 2130969616, 2130969884,
		2130969886, 2130970007, 2130970166, 2130970168, 2130970169, 2130970176, 2130970179, 2130970182
	};

	public static int[] STYLEABLE_35 = {
		2130969455, 2130969456
	};

	public static int[] STYLEABLE_36 = {
		16843173, 16843551, 16844359, 2130968631, 2130969439
	};

	public static int[] STYLEABLE_37 = {
		16843015, 2130968754, 2130968764, 2130968765
	};

	/**
	 * 124 ascending entries. The array begins like STYLEABLE_41, but the two part at index 13,
	 * with 16843551 here and 16843189 there, because STYLEABLE_41 has two extra values before that
	 * point. A position taken from one of these long arrays does not carry over to the other.
	 */
	public static int[] STYLEABLE_38 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638,
		2130968701, 2130968702, 2130968703, 2130968803, 2130968955, 2130968956, 2130969176, 2130969303, 2130969304,
		2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
		2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969342, 2130969457,
		2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466,
		2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
		2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
		2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493,
		2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502,
		2130969504, 2130969505, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515,
		2130969518, 2130969529, 2130969720, 2130969721, 2130969785, 2130969792, 2130969801, 2130969819, 2130969820,
		2130969821, 2130970231, 2130970235, 2130970237, 2130970264
	};

	/**
	 * 115 entries. Besides long runs it shares with STYLEABLE_38 and STYLEABLE_41, it holds values
	 * neither of them has, such as 16844091, 16844092 and 2130968852 to 2130968856, so its indices
	 * line up with neither.
	 */
	public static int[] STYLEABLE_39 = {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968701, 2130968702, 2130968703, 2130968803,
		2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968952, 2130968955, 2130968956, 2130969303,
		2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
		2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969342,
		2130969448, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
		2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473,
		2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482,
		2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491,
		2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500,
		2130969501, 2130969502, 2130969504, 2130969505, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513,
		2130969514, 2130969515, 2130969518, 2130969523, 2130969529
	};

	public static int[] STYLEABLE_40 = {
		2130968958, 2130969797
	};

	/**
	 * 122 entries. In the run from 2130969457 it lacks 2130969475 and 2130969498, both of which
	 * STYLEABLE_38 has, so past each missing value every later entry sits one more place off from
	 * that array.
	 */
	public static int[] STYLEABLE_41 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968635, 2130968638, 2130968701, 2130968702, 2130968703, 2130968803, 2130968951, 2130968955, 2130968956,
		2130969075, 2130969176, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
		2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319,
		2130969320, 2130969321, 2130969342, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462,
		2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471,
		2130969472, 2130969473, 2130969474, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481,
		2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490,
		2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969499, 2130969500,
		2130969501, 2130969502, 2130969504, 2130969505, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513,
		2130969514, 2130969515, 2130969518, 2130969529, 2130969720, 2130969721, 2130969785, 2130969792, 2130969801,
		2130969821, 2130970235, 2130970237
	};

	public static int[] STYLEABLE_42 = {
		2130969438, 2130970005
	};

	public static int[] STYLEABLE_43 = {
		16842931, 2130969452, 2130969453, 2130969454, 2130969503, 2130969516, 2130969517
	};

	/**
	 * Eleven entries. 2130969046 to 2130969055 appear without 2130969052, so index 6 holds
	 * 2130969051 and index 7 holds 2130969053.
	 */
	public static int[] STYLEABLE_44 = {
		2130968657, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051,
		2130969053, 2130969054, 2130969055, 2130969665
	};

	public static int[] STYLEABLE_45 = {
		2130968654, 2130968655, 2130968698, 2130968887, 2130969183, 2130969338, 2130969969,
		2130970132
	};

	/**
	 * A single entry, 2130969199. The same value also appears in STYLEABLE_0, 10, 21, 47, 49, 74,
	 * 99, 101, 113 and 120, at a different index in most of them.
	 */
	public static int[] STYLEABLE_46 = {
		2130969199
	};

	public static int[] STYLEABLE_47 = {
		2130968878, 2130969199, 2130969239, 2130969240, 2130969353, 2130969935, 2130969949
	};

	public static int[] STYLEABLE_48 = {
		2130968704, 2130968705
	};

	/**
	 * 37 entries, with the unbroken run 2130969254 to 2130969275 at indices 6 to 27, so within
	 * that span entry k equals 2130969248 + k.
	 */
	public static int[] STYLEABLE_49 = {
		16842766, 2130968679, 2130968680, 2130968722, 2130969199, 2130969215, 2130969254,
		2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
		2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
		2130969273, 2130969274, 2130969275, 2130969353, 2130969370, 2130969614, 2130969815, 2130969872, 2130969914,
		2130969922, 2130969935, 2130970249
	};

	/**
	 * Holds only the first entry of STYLEABLE_48, as a separate one-element array; index 1 is
	 * valid there and throws here.
	 */
	public static int[] STYLEABLE_50 = {
		2130968704
	};

	public static int[] STYLEABLE_51 = {
		2130969425, 2130969535
	};

	/**
	 * Seven consecutive values: entry k equals 2130969324 + k for k from 0 to 6.
	 */
	public static int[] STYLEABLE_52 = {
		2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330
	};

	public static int[] STYLEABLE_53 = {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969322, 2130969331, 2130969332,
		2130969333, 2130970242
	};

	public static int[] STYLEABLE_54 = {
		16843017, 16843264, 2130969336
	};

	public static int[] STYLEABLE_55 = {
		16842755, 16842960, 16842961
	};

	/**
	 * Index 1 differs from STYLEABLE_55 (16842961 here, 16842960 there) because this array drops
	 * the middle value; the last entry is index 1 here and index 2 there.
	 */
	public static int[] STYLEABLE_56 = {
		16842755, 16842961
	};

	public static int[] STYLEABLE_57 = {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};

	public static int[] STYLEABLE_58 = {
		16843173, 16844052
	};

	public static int[] STYLEABLE_59 = {
		2130968633, 2130968718, 2130968744, 2130968979, 2130969041, 2130969386, 2130969387,
		2130969388, 2130969389, 2130969767, 2130969874, 2130969875, 2130969877, 2130970266
	};

	public static int[] STYLEABLE_60 = {
		2130969559, 2130969560, 2130969561, 2130969769, 2130969771, 2130969772, 2130969774,
		2130969776
	};

	/**
	 * 19 entries beginning at 16843551. STYLEABLE_136 begins one value later, at 16843552, so
	 * STYLEABLE_61[1] and STYLEABLE_136[0] hold the same number.
	 */
	public static int[] STYLEABLE_61 = {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130969045, 2130969337, 2130969720, 2130969722, 2130970231, 2130970235,
		2130970237
	};

	/**
	 * Same length as STYLEABLE_64 (21 entries) and equal to it through index 15. From index 16
	 * this array runs 2130970268 to 2130970272 while STYLEABLE_64 runs 2130970267 to 2130970271,
	 * so indices 16 to 20 give different values in the two.
	 */
	public static int[] STYLEABLE_62 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130969045, 2130969337, 2130969720, 2130969722, 2130970235, 2130970237, 2130970268, 2130970269,
		2130970270, 2130970271, 2130970272
	};

	public static int[] STYLEABLE_63 = {
		2130969045, 2130969176, 2130969337, 2130969436, 2130969722, 2130969785, 2130969787,
		2130969788, 2130969789, 2130969790, 2130969960, 2130970235
	};

	public static int[] STYLEABLE_64 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130969045, 2130969337, 2130969720, 2130969722, 2130970235, 2130970237, 2130970267, 2130970268,
		2130970269, 2130970270, 2130970271
	};

	public static int[] STYLEABLE_65 = {
		2130969337, 2130969722, 2130969723, 2130969724, 2130969755, 2130969757, 2130969758,
		2130970239, 2130970240, 2130970241, 2130970261, 2130970262, 2130970263
	};

	/**
	 * 76 entries. It opens with 16842948 like STYLEABLE_38, but index 1 is 16842996 here against
	 * 16842960 there. Its long run from 2130969457 also lacks 2130969491, which STYLEABLE_38 has.
	 */
	public static int[] STYLEABLE_66 = {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968701, 2130968702, 2130968703, 2130968803, 2130968955, 2130968956, 2130969342, 2130969457, 2130969458,
		2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
		2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476,
		2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485,
		2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969492, 2130969493, 2130969494, 2130969495,
		2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969504, 2130969505,
		2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969518, 2130969529,
		2130969613, 2130969619, 2130969667, 2130969671
	};

	public static int[] STYLEABLE_67 = {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130969114, 2130969122, 2130969622,
		2130969933
	};

	public static int[] STYLEABLE_68 = {
		16842931, 16842996, 16842997, 16843137
	};

	public static int[] STYLEABLE_69 = {
		2130969390, 2130969394, 2130970227
	};

	public static int[] STYLEABLE_70 = {
		16843436, 16843437
	};

	public static int[] STYLEABLE_71 = {
		2130968672, 2130968673, 2130968674, 2130968675, 2130968679
	};

	public static int[] STYLEABLE_72 = {
		2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567
	};

	public static int[] STYLEABLE_73 = {
		16843296, 16843916, 2130969191, 2130969953, 2130969954, 2130969955, 2130969956
	};

	public static int[] STYLEABLE_74 = {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968679, 2130968680,
		2130968989, 2130969199, 2130969371, 2130969374, 2130969375, 2130969376, 2130969378, 2130969379, 2130969872,
		2130969914, 2130969922, 2130970008, 2130970009, 2130970181
	};

	public static int[] STYLEABLE_75 = {
		16842766, 2130968809, 2130969902, 2130969959
	};

	public static int[] STYLEABLE_76 = {
		16843277, 2130968679, 2130969063, 2130969064, 2130969065, 2130969066, 2130969749,
		2130969830, 2130970283, 2130970284, 2130970285
	};

	/**
	 * Its first four values, 16843191 to 16843194, equal indices 1 to 4 of STYLEABLE_74, so
	 * STYLEABLE_77[k] equals STYLEABLE_74[k + 1] only for k from 0 to 3.
	 */
	public static int[] STYLEABLE_77 = {
		16843191, 16843192, 16843193, 16843194, 2130969406, 2130969418, 2130969419, 2130969426,
		2130969427, 2130969432
	};

	public static int[] STYLEABLE_78 = {
		16843237, 2130968775, 2130968811, 2130968813, 2130968814, 2130968815, 2130968816,
		2130969872, 2130969914, 2130969922, 2130969999, 2130970008, 2130970009
	};

	public static int[] STYLEABLE_79 = {
		16843015, 2130968754, 2130968756, 2130968758, 2130968759, 2130968764, 2130968802,
		2130968818, 2130969217, 2130969224, 2130970251
	};

	public static int[] STYLEABLE_80 = {
		2130970000, 2130970001
	};

	public static int[] STYLEABLE_81 = {
		2130969115, 2130969120, 2130969121, 2130969123, 2130969445
	};

	public static int[] STYLEABLE_82 = {
		2130968764, 2130970251
	};

	public static int[] STYLEABLE_83 = {
		2130969914, 2130969922
	};

	public static int[] STYLEABLE_84 = {
		2130970137, 2130970138, 2130970139, 2130970140, 2130970222, 2130970223, 2130970224
	};

	/**
	 * Differs from STYLEABLE_86 only at index 0 (16843958 here, 16842804 there); indices 1 and 2
	 * hold the same values in both.
	 */
	public static int[] STYLEABLE_85 = {
		16843958, 16844159, 2130969534
	};

	public static int[] STYLEABLE_86 = {
		16842804, 16844159, 2130969534
	};

	public static int[] STYLEABLE_87 = {
		2130968679, 2130968866, 2130969437
	};

	public static int[] STYLEABLE_88 = {
		2130969555, 2130969557, 2130969742, 2130970017, 2130970167
	};

	public static int[] STYLEABLE_89 = {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};

	/**
	 * 23 entries. Unlike STYLEABLE_89, it lacks 16843232 and has 16842754 in front, so 16843230 is
	 * index 3 in STYLEABLE_89 and index 5 here.
	 */
	public static int[] STYLEABLE_90 = {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968959,
		2130969378, 2130969379, 2130969753, 2130969928, 2130970189
	};

	/**
	 * Nine entries, with 16843052 to 16843057 at indices 1 to 6.
	 */
	public static int[] STYLEABLE_91 = {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969814,
		2130970010
	};

	public static int[] STYLEABLE_92 = {
		2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679
	};

	public static int[] STYLEABLE_93 = {
		2130968635, 2130968638, 2130969176, 2130969719, 2130969721, 2130969785, 2130969819,
		2130969820, 2130969821, 2130970235
	};

	public static int[] STYLEABLE_94 = {
		2130969756, 2130969759
	};

	public static int[] STYLEABLE_95 = {
		2130968644, 2130969042, 2130969448, 2130969680, 2130969720, 2130969936
	};

	public static int[] STYLEABLE_96 = {
		2130969067, 2130969449
	};

	public static int[] STYLEABLE_97 = {
		2130970061, 2130970062, 2130970063
	};

	public static int[] STYLEABLE_98 = {
		16843093, 16843097, 16843173, 2130969558, 2130969914
	};

	public static int[] STYLEABLE_99 = {
		2130968615, 2130968679, 2130969199, 2130969404, 2130969405, 2130969410, 2130969411,
		2130969415, 2130969416, 2130969417, 2130969429, 2130969430, 2130969431, 2130969432, 2130969442, 2130969623
	};

	public static int[] STYLEABLE_100 = {
		2130969346, 2130969413, 2130969625, 2130969769, 2130969774, 2130969776, 2130969914,
		2130969922
	};

	public static int[] STYLEABLE_101 = {
		16842931, 16842964, 16842973, 16843039, 2130968728, 2130969120, 2130969121, 2130969189,
		2130969199, 2130969346, 2130969405, 2130969407, 2130969409, 2130969410, 2130969411, 2130969412, 2130969417,
		2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969428, 2130969430,
		2130969432, 2130969433, 2130969623, 2130969914, 2130969922, 2130970011, 2130970012, 2130970013, 2130970014,
		2130970190
	};

	public static int[] STYLEABLE_102 = {
		2130968863, 2130970059
	};

	public static int[] STYLEABLE_103 = {
		2130968659, 2130969171, 2130969172, 2130969173, 2130969533, 2130969609, 2130969618,
		2130969725, 2130969747, 2130969761, 2130969873, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981,
		2130970191, 2130970192, 2130970193
	};

	public static int[] STYLEABLE_104 = {
		16843126, 16843465, 2130969766
	};

	public static int[] STYLEABLE_105 = {
		2130969994
	};

	public static int[] STYLEABLE_106 = {
		16842972, 16843551, 2130969491, 2130969720, 2130970264
	};

	public static int[] STYLEABLE_107 = {
		2130969590
	};

	public static int[] STYLEABLE_108 = {
		2130969669, 2130970255
	};

	public static int[] STYLEABLE_109 = {
		2130969768, 2130969775
	};

	public static int[] STYLEABLE_110 = {
		16842948, 16842987, 16842993, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
		2130969450, 2130969869, 2130969968, 2130969983
	};

	public static int[] STYLEABLE_111 = {
		2130969399
	};

	public static int[] STYLEABLE_112 = {
		2130968711
	};

	/**
	 * 13 entries opening with 16842804, like several other arrays; from index 1 on (16843087 here)
	 * its values no longer follow those of STYLEABLE_114, where index 1 is 16842970.
	 */
	public static int[] STYLEABLE_113 = {
		16842804, 16843087, 16843088, 2130968679, 2130969068, 2130969070, 2130969199, 2130969335,
		2130969354, 2130969742, 2130970008, 2130970009, 2130970165
	};

	public static int[] STYLEABLE_114 = {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636,
		2130968637, 2130968661, 2130968669, 2130968679, 2130968868, 2130968949, 2130969069, 2130969340, 2130969346,
		2130969354, 2130969380, 2130969447, 2130969822, 2130969823, 2130969893, 2130969894, 2130969895, 2130970015,
		2130970024, 2130970250, 2130970265
	};

	/**
	 * Ten entries. 2130968984 to 2130968988 are followed by 2130968991, so index 5 is 2130968991
	 * and not 2130968989.
	 */
	public static int[] STYLEABLE_115 = {
		2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968991, 2130968992,
		2130968993, 2130968994, 2130968995
	};

	public static int[] STYLEABLE_116 = {
		2130968966, 2130968967, 2130968969, 2130968970, 2130968972, 2130968974, 2130968975,
		2130969914, 2130969922, 2130970008, 2130970009
	};

	/**
	 * Eight entries whose last two, 2130969914 and 2130969922, are the same pair that makes up
	 * STYLEABLE_83.
	 */
	public static int[] STYLEABLE_117 = {
		16843039, 16843040, 16843840, 2130968679, 2130968706, 2130968983, 2130969914, 2130969922
	};

	public static int[] STYLEABLE_118 = {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969343, 2130969344, 2130969440,
		2130969441, 2130969670, 2130970134, 2130970135, 2130970136, 2130970141, 2130970142, 2130970143, 2130970147,
		2130970148, 2130970149, 2130970150, 2130970151, 2130970155, 2130970156, 2130970157, 2130970218, 2130970219,
		2130970220, 2130970225, 2130970226, 2130970227
	};

	public static int[] STYLEABLE_119 = {
		2130969965, 2130969966, 2130969967
	};

	public static int[] STYLEABLE_120 = {
		16843039, 2130968613, 2130968641, 2130968676, 2130968679, 2130968680, 2130969199,
		2130969610, 2130969914, 2130969922
	};

	public static int[] STYLEABLE_121 = {
		16842930, 16843126, 16843131, 16843362, 2130969809
	};

	public static int[] STYLEABLE_122 = {
		16842960, 2130968957
	};

	/**
	 * Same contents as STYLEABLE_7, kept as a separate array object.
	 */
	public static int[] STYLEABLE_123 = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	public static int[] STYLEABLE_124 = {
		16843161
	};

	/**
	 * A single value; only index 0 may be read.
	 */
	public static int[] STYLEABLE_125 = {
		2130969071
	};

	public static int[] STYLEABLE_126 = {
		16843044, 16843045, 16843074, 2130969937, 2130969976, 2130970026, 2130970027, 2130970029,
		2130970144, 2130970145, 2130970146, 2130970217, 2130970229, 2130970230
	};

	public static int[] STYLEABLE_127 = {
		2130970251
	};

	public static int[] STYLEABLE_128 = {
		16842754, 16842994, 16843087
	};

	/**
	 * 27 entries: entry k equals 2130970030 + k for k from 0 to 21 (index 21 is 2130970051).
	 * 2130970052 and 2130970055 are absent, so index 22 holds 2130970053 and index 24 holds
	 * 2130970056.
	 */
	public static int[] STYLEABLE_129 = {
		2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036,
		2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045,
		2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970053, 2130970054, 2130970056,
		2130970057, 2130970058
	};

	/**
	 * 22 entries: 17 small values, then five large ones, the last being 2130970243.
	 */
	public static int[] STYLEABLE_130 = {
		16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106,
		16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969323, 2130969332,
		2130970064, 2130970120, 2130970243
	};

	public static int[] STYLEABLE_131 = {
		2130970115
	};

	/**
	 * 74 entries holding several runs of consecutive values, such as 2130968733 to 2130968743,
	 * 2130969205 to 2130969212 and 2130969986 to 2130969992, broken by gaps, so each position must
	 * be read from the literal and not computed.
	 */
	public static int[] STYLEABLE_132 = {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968733,
		2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
		2130968743, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969043, 2130969044,
		2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969218,
		2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969230, 2130969348,
		2130969349, 2130969350, 2130969351, 2130969359, 2130969360, 2130969361, 2130969362, 2130969780, 2130969781,
		2130969782, 2130969783, 2130969784, 2130969794, 2130969795, 2130969796, 2130969811, 2130969812, 2130969813,
		2130969914, 2130969922, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992,
		2130970021, 2130970022, 2130970023
	};

	public static int[] STYLEABLE_133 = {
		16842804, 2130969213, 2130969214
	};

	/**
	 * 30 entries. The run 2130968960 to 2130968965 sits at indices 5 to 10 here and at indices 3
	 * to 8 in STYLEABLE_0.
	 */
	public static int[] STYLEABLE_134 = {
		16842927, 16843072, 2130968755, 2130968876, 2130968877, 2130968960, 2130968961,
		2130968962, 2130968963, 2130968964, 2130968965, 2130969554, 2130969556, 2130969611, 2130969623, 2130969740,
		2130969741, 2130969809, 2130970016, 2130970018, 2130970019, 2130970166, 2130970170, 2130970171, 2130970172,
		2130970173, 2130970174, 2130970175, 2130970177, 2130970178
	};

	public static int[] STYLEABLE_135 = {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968679,
		2130969934
	};

	/**
	 * Twelve entries: 16843552 to 16843560, then 16843770, 16843840 and 2130970231.
	 */
	public static int[] STYLEABLE_136 = {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130970231
	};

	public static int[] STYLEABLE_137 = {
		16842960, 2130968667, 2130968953, 2130968954, 2130969194, 2130969449, 2130969717,
		2130969785, 2130969984, 2130970234, 2130970236
	};

	/**
	 * Five entries that open with 2130968957, the second entry of STYLEABLE_122.
	 */
	public static int[] STYLEABLE_138 = {
		2130968957, 2130969861, 2130969862, 2130969863, 2130969864
	};

	/**
	 * 31 ascending entries: 28 small values from 16842752 to 16843884, then three large ones
	 * ending at 2130970131.
	 */
	public static int[] STYLEABLE_139 = {
		16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
		16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434,
		16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969770,
		2130969773, 2130970131
	};

	/**
	 * 16842964 is also index 0 of STYLEABLE_10 and STYLEABLE_74.
	 */
	public static int[] STYLEABLE_140 = {
		16842964, 2130968679, 2130968680
	};

	public static int[] STYLEABLE_141 = {
		16842948
	};

	/**
	 * The last array: three entries whose first, 16842960, also opens STYLEABLE_122 and is index 1
	 * of STYLEABLE_8 and STYLEABLE_55.
	 */
	public static int[] STYLEABLE_142 = {
		16842960, 16842994, 16842995
	};
}
