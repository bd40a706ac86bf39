/*
 * Holds only fields and no behaviour. Each long word carries one sliced bit for every lane at
 * once: bit k of a word belongs to lane k, so one bitwise operation on a word acts on all 64 lanes
 * together. A round reads and writes these words directly, with no copy, so each round sees
 * exactly what the previous one left. Every field is package-private and starts at 0, as Java long
 * fields do.
 */
package unnamed;

/**
 * The shared state of the four bitsliced round classes: one word per lane-sliced bit, each bit
 * position of a word a lane of its own. The rounds read and write these words in place.
 */
final class CipherState {
	/**
	 * The w group. The numbers are names, not indexes, and they do not run without a break, so no
	 * code can loop over them or compute a field from a number.
	 */
	long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9;
	long w10, w11, w12, w13, w14, w15, w16, w17, w18, w19;
	long w20, w21, w22, w23, w24, w25, w26, w27, w28, w29;
	long w30, w31, w32, w33, w34, w35, w36, w37, w38, w39;
	long w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
	long w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
	long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69;
	long w70, w71, w72, w73, w74, w75, w76, w77, w78, w79;
	long w80, w81, w82, w83, w84, w85, w86, w87, w88, w89;
	long w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
	long w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
	long w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
	long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129;
	long w130, w131, w132, w133, w134, w135, w136, w137, w138, w139;
	long w140, w141, w142, w143, w144, w145, w146, w147, w148, w149;
	long w150, w151, w152, w153, w154, w155, w156, w157, w158, w159;
	long w160, w161, w162, w163, w164, w165, w166, w168, w169, w170;
	long w171, w172, w173, w175, w176, w177, w179, w180, w181, w182;
	long w183, w184, w185, w186, w187, w188, w189, w190, w191, w192;
	long w193, w194;
	/**
	 * A second group kept apart from w. Equal numbers in different groups, such as w10 and word10,
	 * are separate fields.
	 */
	long word0, word1, word2, word3, word4, word5, word6, word7, word8, word9;
	long word10, word11, word13, word14, word15, word16, word17, word18, word19, word20;
	long word21, word22, word23, word24, word25, word26, word27, word28, word29, word31;
	long word32, word33, word34, word35, word36, word37, word38, word39, word40, word41;
	long word42, word44, word45, word47, word48, word49, word50, word52, word53, word54;
	long word56, word57, word58, word59, word60, word61, word62, word63, word64, word65;
	long word66, word67, word68, word69, word70, word71, word72, word73, word74, word75;
	long word76, word77, word78, word79, word80, word81, word82, word84, word85, word86;
	long word87, word88, word89, word91, word92, word93, word94, word95, word96, word97;
	long word98, word99, word100, word101, word102, word103, word104, word105, word106, word107;
	long word108, word110, word111, word112, word113, word114, word115, word116, word117, word118;
	long word119, word120, word121, word122, word123, word124, word125, word126, word127, word128;
	long word129, word130, word131, word132, word133, word134, word135, word136, word137, word138;
	long word139, word140, word141, word142, word143, word144, word145, word146, word147, word149;
	long word150, word151, word152, word153, word154, word155, word157, word158, word159, word160;
	long word161, word162, word163, word164;
	/**
	 * The t group, named like the other two; lane k of any field in all three groups is bit k.
	 */
	long t0, t1, t2, t3, t4, t5, t6, t7, t8, t9;
	long t10, t11, t12, t13, t14, t15, t16, t17, t18, t19;
	long t20, t22, t23, t25, t26, t27, t28, t29, t30, t31;
	long t32, t33, t34, t35, t36, t37, t38, t39, t40, t41;
	long t43, t45, t46, t47, t48, t49, t50, t51, t52, t53;
	long t54, t55, t56, t57, t58, t59, t60, t61, t62, t63;
	long t64, t65, t66, t67, t68, t69, t70, t71, t72, t73;
	long t74, t75, t76, t77, t78, t79, t80, t81, t82, t85;
	long t86, t87, t88, t89, t91, t92, t93, t94, t95, t96;
	long t97, t98, t99, t100, t101, t102, t103, t104, t105, t106;
	long t107, t108, t110, t111, t112, t113, t114, t115, t116, t118;
	long t119, t120, t121, t122, t123, t124, t125, t126, t127, t128;
	long t129, t130, t131, t132, t133, t134, t135, t136, t137, t138;
	long t139, t140, t141, t142, t143, t144, t145, t146, t147, t149;
	long t150, t151, t152, t153, t154, t155, t157, t158, t159, t160;
	/**
	 * The class never clears a field and has no locking of its own. A reused instance carries over
	 * whatever the last round wrote, and threads sharing one instance must order their access
	 * themselves.
	 */
	long t161, t162, t163, t164;
}
