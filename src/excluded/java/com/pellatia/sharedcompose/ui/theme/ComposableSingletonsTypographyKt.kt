/*
 * Holds sixty-nine prebuilt composable lambdas, each drawing one Text sample with a fixed label
 * and a style read from Typography. Each val is built once, when the object is initialised, by
 * passing an integer key, a false flag and a composable block to composableLambdaInstance. The
 * result is then cast to the function shape that callers invoke. The first sixty-seven take a
 * LazyItemScope receiver plus the Composer and Int change mask, so they fit lazy-list item slots;
 * the last two take only the Composer and the mask. No val reads another, so their order of
 * initialisation does not matter, and the only thing they share is the Typography styles they look
 * up when composed.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Stable composable lambda instances for the typography samples, each created once
 * with a fixed key.
 */
public object `ComposableSingletons$TypographyKt` {
  /**
   * Shows the bold body sample inside a lazy-list item. The LazyItemScope parameter named it is
   * received but never read, so the output depends only on the constant label and
   * Typography.boldBody. Because the block captures nothing, this one instance can be handed to
   * every composition instead of a new lambda being allocated on each recomposition.
   */
  internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1358787682, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The integer passed first is the group key Compose records for this lambda. If it is changed,
   * the content is seen as a different group on the next composition, and the slots stored under
   * the old key are not reused.
   */
  internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(200106567, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The false argument is the tracked flag. With it off, the instance does not record the scopes
   * that invoke it. The block is fixed at construction and never swapped, so there is no later
   * update that would need those scopes invalidated.
   */
  internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1151938406, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The closing cast to Function3 checks only the interface at runtime, because the generic
   * arguments are erased. The ComposableLambda returned by composableLambdaInstance implements
   * that interface, so the cast succeeds, and callers invoke the value with an item scope, a
   * Composer and a change mask.
   */
  internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2103770245, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the fifth step of a nine-sample order that repeats through the object: boldBody, body,
   * bodySmall, code, codeSmall, semiBoldTiny, tiny, tinyExtraBold, bodySmallBold.
   */
  internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1239365212, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label text and the style property differ in spelling here: the label reads Semibold tiny
   * and the style is semiBoldTiny. Searching for either one alone will not find both.
   */
  internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-287533373, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Style lookup happens when the block runs during composition, not when this val is built.
   * Initialising the object therefore does not touch Typography.tiny.
   */
  internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(664298466, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This slot renders the label Tiny extra bold using Typography.tinyExtraBold.
   */
  internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1616130305, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This closes the first nine-sample run. The next val starts the same sequence again with new
   * keys.
   */
  internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1727005152, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The second run begins here. Its label and style match lambda_1 exactly, but its key is
   * -775173313 where lambda_1 uses -1358787682. Swapping one for the other at a call site changes
   * the group Compose sees there, even though the screen output looks identical.
   */
  internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-775173313, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label and style match lambda_2, but the key differs, so each is a separate group.
   */
  internal val lambda_11: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1660464965, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_12: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1682670492, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_13: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-730838653, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_14: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(220993186, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Each repeated sample keeps its own val rather than sharing one. This lets every use site keep
   * a distinct key.
   */
  internal val lambda_15: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1172825025, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_16: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2124656864, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_17: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1218478593, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_18: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-266646754, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The third run of the nine-sample order starts here with the bold body sample again.
   */
  internal val lambda_19: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(685185085, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_20: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1637016924, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_21: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1102480902, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_22: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2054312741, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_23: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1288822716, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Same label and style as lambda_6 and lambda_15, under a different key.
   */
  internal val lambda_24: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-336990877, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_25: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(614840962, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_26: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1566672801, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_27: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1776462656, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The fourth run starts here. It again repeats the order from boldBody through bodySmallBold.
   */
  internal val lambda_28: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-824630817, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_29: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(127201022, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_30: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1079032861, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_31: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(544496839, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_32: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1496328678, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The semibold tiny sample in the fourth run.
   */
  internal val lambda_33: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1846806779, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_34: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-894974940, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_35: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(56856899, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_36: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1008688738, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The fifth and last complete run of the nine-sample order starts here. It ends at lambda_45.
   */
  internal val lambda_37: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1960520577, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_38: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1382614880, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_39: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-430783041, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_40: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(521048798, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_41: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-13487224, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The semibold tiny sample in the fifth run.
   */
  internal val lambda_42: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(938344615, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_43: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1890176454, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_44: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1452959003, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_45: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-501127164, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The repeating order breaks from this val through lambda_49. Four samples follow in the order
   * tiny, bodySmall, boldBody, body.
   */
  internal val lambda_46: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(450704675, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_47: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1402536514, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The bold body sample inside the four-sample group that starts at lambda_46.
   */
  internal val lambda_48: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1940598943, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_49: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-988767104, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * A new sequence starts here. It mixes the shared styles with several that appear nowhere else
   * in the object: bodyMinor, header, extraBoldBody, boldBodyMinor and miniExtraBold.
   */
  internal val lambda_50: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-36935265, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_51: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-571471287, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the first use of Typography.bodyMinor. The same label and style appear again at
   * lambda_56.
   */
  internal val lambda_52: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(380360552, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body minor",
          style = Typography.bodyMinor
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label reads Body bold, while lambda_1 and the other boldBody slots show Bold body. Both
   * use the same style, so only the displayed text differs between them.
   */
  internal val lambda_53: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1332192391, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body bold",
          style = Typography.boldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the only place Typography.header is used, under the label Header.
   */
  internal val lambda_54: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-2010943066, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Header",
          style = Typography.header
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the only place Typography.extraBoldBody is used.
   */
  internal val lambda_55: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1059111227, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Extra bold body",
          style = Typography.extraBoldBody
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_56: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-107279388, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body minor",
          style = Typography.bodyMinor
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label Body minor bold is paired with boldBodyMinor, whose name puts the words in a
   * different order.
   */
  internal val lambda_57: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(844552451, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body minor bold",
          style = Typography.boldBodyMinor
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the only place Typography.miniExtraBold is used. It closes the sequence that began at
   * lambda_50.
   */
  internal val lambda_58: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1796384290, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Mini extra bold",
          style = Typography.miniExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * From here to lambda_65 the tail of the nine-sample order repeats, from bodySmall to
   * bodySmallBold. Two extra small-body variants follow it.
   */
  internal val lambda_59: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1546751167, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small",
          style = Typography.bodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_60: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-594919328, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code",
          style = Typography.code
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_61: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1129455350, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Code small",
          style = Typography.codeSmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_62: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-177623511, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Semibold tiny",
          style = Typography.semiBoldTiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_63: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(774208328, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny",
          style = Typography.tiny
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_64: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1726040167, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Tiny extra bold",
          style = Typography.tinyExtraBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The body small bold sample, shown with Typography.bodySmallBold.
   */
  internal val lambda_65: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1617095290, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small bold",
          style = Typography.bodySmallBold
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label reads Body small regular, and the style property is regularBodySmall, whose words
   * come in a different order.
   */
  internal val lambda_66: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-665263451, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Body small regular",
          style = Typography.regularBodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The label Bold small uses boldBodySmall. That is a separate Typography property from
   * bodySmallBold, which lambda_65 uses under the label Body small bold. Editing one style does
   * not change the other sample.
   */
  internal val lambda_67: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(286568388, false, @Composable { it: LazyItemScope ->
        Text(
          text = "Bold small",
          style = Typography.boldBodySmall
        )
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The lambda declared here has no LazyItemScope receiver, so the instance is cast to Function2,
   * taking only the Composer and the change mask. It fits a plain composable content slot. Passing
   * it where a lazy-list item lambda is expected would not type-check.
   */
  internal val lambda_68: Function2<Composer, Int, Unit> =
      composableLambdaInstance(455113683, false, @Composable {
        // The same bold body sample as lambda_1, emitted directly rather than inside an item
        // scope.
        Text(
          text = "Bold body",
          style = Typography.boldBody
        )
      }) as Function2<Composer, Int, Unit>

  /**
   * This pairs with lambda_68, offering the body sample in the receiver-less Function2 shape.
   */
  internal val lambda_69: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-688220777, false, @Composable {
        // The constant text and style are the only inputs, so composing this lambda twice gives
        // identical output.
        Text(
          text = "Body",
          style = Typography.body
        )
      }) as Function2<Composer, Int, Unit>
}
