/*
 * Enumerates lease lengths whose code equals the month count, from 1 to 48, with 0 as UNKNOWN.
 * Unlike its neighbours, it is a plain enum with no Parcelable or kotlinx serialization support
 * declared.
 */
package com.pellatia.domain.models.search

enum class LeaseTerm(
    val value: Int
) {
    UNKNOWN(0),
    ONE_MONTH(1),
    TWO_MONTHS(2),
    THREE_MONTHS(3),
    FOUR_MONTHS(4),
    FIVE_MONTHS(5),
    SIX_MONTHS(6),
    SEVEN_MONTHS(7),
    EIGHT_MONTHS(8),
    NINE_MONTHS(9),
    TEN_MONTHS(10),
    ELEVEN_MONTHS(11),
    TWELVE_MONTHS(12),
    THIRTEEN_MONTHS(13),
    FOURTEEN_MONTHS(14),
    FIFTEEN_MONTHS(15),
    SIXTEEN_MONTHS(16),
    SEVENTEEN_MONTHS(17),
    EIGHTEEN_MONTHS(18),
    NINETEEN_MONTHS(19),
    TWENTY_MONTHS(20),
    TWENTY_ONE_MONTHS(21),
    TWENTY_TWO_MONTHS(22),
    TWENTY_THREE_MONTHS(23),
    TWENTY_FOUR_MONTHS(24),
    TWENTY_FIVE_MONTHS(25),
    TWENTY_SIX_MONTHS(26),
    TWENTY_SEVEN_MONTHS(27),
    TWENTY_EIGHT_MONTHS(28),
    TWENTY_NINE_MONTHS(29),
    THIRTY_MONTHS(30),
    THIRTY_ONE_MONTHS(31),
    THIRTY_TWO_MONTHS(32),
    THIRTY_THREE_MONTHS(33),
    THIRTY_FOUR_MONTHS(34),
    THIRTY_FIVE_MONTHS(35),
    THIRTY_SIX_MONTHS(36),
    THIRTY_SEVEN_MONTHS(37),
    THIRTY_EIGHT_MONTHS(38),
    THIRTY_NINE_MONTHS(39),
    FORTY_MONTHS(40),
    FORTY_ONE_MONTHS(41),
    FORTY_TWO_MONTHS(42),
    FORTY_THREE_MONTHS(43),
    FORTY_FOUR_MONTHS(44),
    FORTY_FIVE_MONTHS(45),
    FORTY_SIX_MONTHS(46),
    FORTY_SEVEN_MONTHS(47),
    FORTY_EIGHT_MONTHS(48);

    companion object {
        /**
         * Looks up an exact code, so from(12) gives TWELVE_MONTHS, while null, negative values or
         * anything above 48, such as 60, give UNKNOWN.
         */
        fun from(value: Int?) = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
