/*
 * Maps whole-number codes to singleton currency objects and back again. Each object stores its
 * code in value, and the companion's fromValue turns a code back into its object. The declarations
 * and the branches of fromValue list the same 157 codes, 0 through 156, each with its own object.
 * So for every object x, fromValue(x.value) returns x itself. Any code outside that range comes
 * back as Unknown. The two lists are kept in step by hand, and the compiler does not check that
 * they agree.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

/**
 * The class is sealed, so every subtype is one of the objects declared in this body. Because of
 * that, a when over a MonetaryUnit value can be exhaustive without an else branch. The value field
 * is the only data each object carries. The codes run without gaps from 0 to 156, and no two
 * objects share a code, which is what lets fromValue undo value exactly.
 */
sealed class MonetaryUnit(val value: Int) {
    /**
     * Unknown holds code 0, and fromValue also returns it for any code it does not match. This
     * means the code read in is not kept. For example, fromValue(999).value is 0, not 999, so an
     * unrecognised code cannot be recovered from the result.
     */
    object Unknown : MonetaryUnit(0)

    /**
     * Each entry is an object, so there is one instance per currency. Equality here is identity,
     * because the class does not override equals. Two lookups of code 1 give the same instance,
     * and comparing with == or an is check both work.
     */
    object UnitedStatesDollar : MonetaryUnit(1)

    object CanadianDollar : MonetaryUnit(2)

    object PoundSterling : MonetaryUnit(3)

    object Euro : MonetaryUnit(4)

    object AustralianDollar : MonetaryUnit(5)

    object BrazilianReal : MonetaryUnit(6)

    object SwissFranc : MonetaryUnit(7)

    object JapaneseYen : MonetaryUnit(8)

    object SingaporeDollar : MonetaryUnit(9)

    object HongKongDollar : MonetaryUnit(10)

    object ChineseYuan : MonetaryUnit(11)

    object UnitedArabEmiratesDirham : MonetaryUnit(12)

    object AfghanistanAfghani : MonetaryUnit(13)

    object AlbanianLek : MonetaryUnit(14)

    object ArmenianDram : MonetaryUnit(15)

    object NetherlandsAntilleanGuilder : MonetaryUnit(16)

    object AngolanKwanza : MonetaryUnit(17)

    object ArgentinaPeso : MonetaryUnit(18)

    object ArubanGuilder : MonetaryUnit(19)

    object AzerbaijanNewManat : MonetaryUnit(20)

    object BosnianMark : MonetaryUnit(21)

    object BarbadosDollar : MonetaryUnit(22)

    object BangladeshTaka : MonetaryUnit(23)

    object BulgarianLev : MonetaryUnit(24)

    object BurundiFranc : MonetaryUnit(25)

    object BermudianDollars : MonetaryUnit(26)

    object BruneiDollars : MonetaryUnit(27)

    object BolivianBoliviano : MonetaryUnit(28)

    object BahamianDollar : MonetaryUnit(29)

    /**
     * Every entry is built the same way. Its only property is the integer passed to the
     * constructor, whatever the entry's name suggests.
     */
    object Bitcoin : MonetaryUnit(30)

    object BotswanianPula : MonetaryUnit(31)

    object BelarusianRuble : MonetaryUnit(32)

    object BelizeDollar : MonetaryUnit(33)

    object CongoleseFranc : MonetaryUnit(34)

    object ChileanPeso : MonetaryUnit(35)

    object ColombianPeso : MonetaryUnit(36)

    object CostaRicanColon : MonetaryUnit(37)

    object CubanPeso : MonetaryUnit(38)

    object CapeVerdeEscudo : MonetaryUnit(39)

    object CzechKoruna : MonetaryUnit(40)

    object DjiboutiFranc : MonetaryUnit(41)

    object DanishKrone : MonetaryUnit(42)

    object DominicanPeso : MonetaryUnit(43)

    object AlgerianDinar : MonetaryUnit(44)

    object EgyptianPound : MonetaryUnit(45)

    object EthiopianBirr : MonetaryUnit(46)

    object FijiDollars : MonetaryUnit(47)

    object GeorgianLari : MonetaryUnit(48)

    object GhanaianNewCedi : MonetaryUnit(49)

    object GambianDalasi : MonetaryUnit(50)

    object GuineanFranc : MonetaryUnit(51)

    object GuatemalanQuetzal : MonetaryUnit(52)

    object GuyanaDollar : MonetaryUnit(53)

    object HondurasLempira : MonetaryUnit(54)

    object CroatianKuna : MonetaryUnit(55)

    object HaitianGourde : MonetaryUnit(56)

    object HungarianForint : MonetaryUnit(57)

    object IndonesianRupiah : MonetaryUnit(58)

    object IsraeliShekel : MonetaryUnit(59)

    object IndianRupee : MonetaryUnit(60)

    object IraqiDinar : MonetaryUnit(61)

    object IranianRial : MonetaryUnit(62)

    object IcelandKrona : MonetaryUnit(63)

    object JamaicanDollar : MonetaryUnit(64)

    object JordanDinar : MonetaryUnit(65)

    object KenyanShilling : MonetaryUnit(66)

    object KyrgyzstaniSom : MonetaryUnit(67)

    object CambodiaRiel : MonetaryUnit(68)

    object ComorosFranc : MonetaryUnit(69)

    object SouthKoreanWon : MonetaryUnit(70)

    object KuwaitiDinar : MonetaryUnit(71)

    object CaymanIslandDollar : MonetaryUnit(72)

    object KazakhstaniTenge : MonetaryUnit(73)

    object LaoKip : MonetaryUnit(74)

    object LebanesePound : MonetaryUnit(75)

    object SriLankanRupee : MonetaryUnit(76)

    object LiberianDollar : MonetaryUnit(77)

    object LesothoLoti : MonetaryUnit(78)

    object LibyanDinar : MonetaryUnit(79)

    object MoroccanDirham : MonetaryUnit(80)

    object MoldovanLeu : MonetaryUnit(81)

    object MalagasyAriary : MonetaryUnit(82)

    object MyanmarKyat : MonetaryUnit(83)

    object MacauPataca : MonetaryUnit(84)

    object MauritanianQuguiya : MonetaryUnit(85)

    object MauritiusRupee : MonetaryUnit(86)

    object MaldivesRufiyaa : MonetaryUnit(87)

    object MalawiKwacha : MonetaryUnit(88)

    object MexicanPeso : MonetaryUnit(89)

    object MalaysianRinggit : MonetaryUnit(90)

    object MozambiqueNewMetical : MonetaryUnit(91)

    object NamibianDollar : MonetaryUnit(92)

    object NigerianNaira : MonetaryUnit(93)

    object NicaraguanCordobaOro : MonetaryUnit(94)

    object NorwegianKrone : MonetaryUnit(95)

    object NepalRupee : MonetaryUnit(96)

    object NewZealandDollar : MonetaryUnit(97)

    object OmaniRial : MonetaryUnit(98)

    object PanameanBalboa : MonetaryUnit(99)

    /**
     * Codes keep rising by one past 99. Since value is an Int, three-digit codes such as 100 need
     * no special handling in storage or in the lookup.
     */
    object PeruvianNuevoSol : MonetaryUnit(100)

    object PapuaNewGuineaKina : MonetaryUnit(101)

    object PhilippinePeso : MonetaryUnit(102)

    object PakistaniRupee : MonetaryUnit(103)

    object PolishZloty : MonetaryUnit(104)

    object ParaguayanGuarani : MonetaryUnit(105)

    object QatarRiyal : MonetaryUnit(106)

    object NewRomanianLeu : MonetaryUnit(107)

    object SerbianDinar : MonetaryUnit(108)

    object RussianRuble : MonetaryUnit(109)

    object RwandanFranc : MonetaryUnit(110)

    object SaudiRiyal : MonetaryUnit(111)

    object SolomonIslandsDollar : MonetaryUnit(112)

    object SeychellesRupee : MonetaryUnit(113)

    object SudanesePound : MonetaryUnit(114)

    object SwedishKrona : MonetaryUnit(115)

    object SierraLeoneLeone : MonetaryUnit(116)

    object SomaliShilling : MonetaryUnit(117)

    object SurinameDollar : MonetaryUnit(118)

    object SaoTomeanDobra : MonetaryUnit(119)

    object ElSalvadorColon : MonetaryUnit(120)

    object SwazilandLilangeni : MonetaryUnit(121)

    object ThailandBaht : MonetaryUnit(122)

    object TajikistanSomoni : MonetaryUnit(123)

    object TurkmenNewManat : MonetaryUnit(124)

    object TunisianDinar : MonetaryUnit(125)

    object TonganPaanga : MonetaryUnit(126)

    object TurkishLira : MonetaryUnit(127)

    object TrinidadianDollar : MonetaryUnit(128)

    object TaiwanDollar : MonetaryUnit(129)

    object TanzanianShilling : MonetaryUnit(130)

    object UkrainianHryvnia : MonetaryUnit(131)

    object UgandanShilling : MonetaryUnit(132)

    object UruguayPeso : MonetaryUnit(133)

    object UzbekistaniSom : MonetaryUnit(134)

    object VenezuelanBolivarSoberano : MonetaryUnit(135)

    object VietnameseDong : MonetaryUnit(136)

    object CentralAfricanFranc : MonetaryUnit(137)

    object EastCaribbeanDollar : MonetaryUnit(138)

    object WestAfricanFranc : MonetaryUnit(139)

    object FrenchPacificIslandsFranc : MonetaryUnit(140)

    object YemenRial : MonetaryUnit(141)

    object SouthAfricanRand : MonetaryUnit(142)

    object ZambianKwacha : MonetaryUnit(143)

    object BahrainiDinar : MonetaryUnit(144)

    object EritreanNakfa : MonetaryUnit(145)

    object FalklandIslandsPound : MonetaryUnit(146)

    object GibraltarPound : MonetaryUnit(147)

    object NorthKoreanWon : MonetaryUnit(148)

    object MongolianTughrik : MonetaryUnit(149)

    object SaintHelenaPound : MonetaryUnit(150)

    object SyrianPound : MonetaryUnit(151)

    object VanuatuVatu : MonetaryUnit(152)

    object ZimbabweanDollar : MonetaryUnit(153)

    object SamoanTala : MonetaryUnit(154)

    object BhutaneseNgultrum : MonetaryUnit(155)

    /**
     * MacedonianDenar holds the highest code, 156. A new object should take the next free code,
     * 157. It must also get a matching branch in fromValue, or fromValue will return Unknown for
     * that object's own value.
     */
    object MacedonianDenar : MonetaryUnit(156)

    /**
     * fromValue sits in the companion object, so callers reach it as MonetaryUnit.fromValue
     * without needing an existing instance.
     */
    companion object {
        // The when compares value against each constant and returns the object on the matching
        // branch. The else branch makes the function total: it never throws and never returns
        // null. Negative codes, codes above 156 and Int extremes all yield Unknown.
        fun fromValue(value: Int): MonetaryUnit {
            return when (value) {
                // Code 0 maps to Unknown here, the same result the else branch gives. A caller
                // therefore cannot tell a stored 0 apart from a code this table does not know.
                0 -> Unknown
                // The constant in each branch must equal the number passed to that object's
                // constructor above. If two branches were swapped, say 1 and 2,
                // fromValue(UnitedStatesDollar.value) would return CanadianDollar, and nothing
                // would fail at compile time.
                1 -> UnitedStatesDollar
                2 -> CanadianDollar
                3 -> PoundSterling
                // Worked example: fromValue(4) matches this branch and returns Euro, and
                // Euro.value is 4 again. This is the round trip the whole table relies on.
                4 -> Euro
                5 -> AustralianDollar
                6 -> BrazilianReal
                7 -> SwissFranc
                8 -> JapaneseYen
                9 -> SingaporeDollar
                10 -> HongKongDollar
                11 -> ChineseYuan
                12 -> UnitedArabEmiratesDirham
                13 -> AfghanistanAfghani
                14 -> AlbanianLek
                15 -> ArmenianDram
                16 -> NetherlandsAntilleanGuilder
                17 -> AngolanKwanza
                18 -> ArgentinaPeso
                19 -> ArubanGuilder
                20 -> AzerbaijanNewManat
                21 -> BosnianMark
                22 -> BarbadosDollar
                23 -> BangladeshTaka
                24 -> BulgarianLev
                25 -> BurundiFranc
                26 -> BermudianDollars
                27 -> BruneiDollars
                28 -> BolivianBoliviano
                29 -> BahamianDollar
                // Branches are listed in rising code order, matching the order of the
                // declarations, so checking a branch against its object can go line by line.
                30 -> Bitcoin
                31 -> BotswanianPula
                32 -> BelarusianRuble
                33 -> BelizeDollar
                34 -> CongoleseFranc
                35 -> ChileanPeso
                36 -> ColombianPeso
                37 -> CostaRicanColon
                38 -> CubanPeso
                39 -> CapeVerdeEscudo
                40 -> CzechKoruna
                41 -> DjiboutiFranc
                42 -> DanishKrone
                43 -> DominicanPeso
                44 -> AlgerianDinar
                45 -> EgyptianPound
                46 -> EthiopianBirr
                47 -> FijiDollars
                48 -> GeorgianLari
                49 -> GhanaianNewCedi
                50 -> GambianDalasi
                51 -> GuineanFranc
                52 -> GuatemalanQuetzal
                53 -> GuyanaDollar
                54 -> HondurasLempira
                55 -> CroatianKuna
                56 -> HaitianGourde
                57 -> HungarianForint
                58 -> IndonesianRupiah
                59 -> IsraeliShekel
                60 -> IndianRupee
                61 -> IraqiDinar
                62 -> IranianRial
                63 -> IcelandKrona
                64 -> JamaicanDollar
                65 -> JordanDinar
                66 -> KenyanShilling
                67 -> KyrgyzstaniSom
                68 -> CambodiaRiel
                69 -> ComorosFranc
                70 -> SouthKoreanWon
                71 -> KuwaitiDinar
                72 -> CaymanIslandDollar
                73 -> KazakhstaniTenge
                74 -> LaoKip
                75 -> LebanesePound
                76 -> SriLankanRupee
                77 -> LiberianDollar
                78 -> LesothoLoti
                79 -> LibyanDinar
                80 -> MoroccanDirham
                81 -> MoldovanLeu
                82 -> MalagasyAriary
                83 -> MyanmarKyat
                84 -> MacauPataca
                85 -> MauritanianQuguiya
                86 -> MauritiusRupee
                87 -> MaldivesRufiyaa
                88 -> MalawiKwacha
                89 -> MexicanPeso
                90 -> MalaysianRinggit
                91 -> MozambiqueNewMetical
                92 -> NamibianDollar
                93 -> NigerianNaira
                94 -> NicaraguanCordobaOro
                95 -> NorwegianKrone
                96 -> NepalRupee
                97 -> NewZealandDollar
                98 -> OmaniRial
                99 -> PanameanBalboa
                // From here the branch constants have three digits. The mapping is still one code
                // to one object, with no ranges or shared branches.
                100 -> PeruvianNuevoSol
                101 -> PapuaNewGuineaKina
                102 -> PhilippinePeso
                103 -> PakistaniRupee
                104 -> PolishZloty
                105 -> ParaguayanGuarani
                106 -> QatarRiyal
                107 -> NewRomanianLeu
                108 -> SerbianDinar
                109 -> RussianRuble
                110 -> RwandanFranc
                111 -> SaudiRiyal
                112 -> SolomonIslandsDollar
                113 -> SeychellesRupee
                114 -> SudanesePound
                115 -> SwedishKrona
                116 -> SierraLeoneLeone
                117 -> SomaliShilling
                118 -> SurinameDollar
                119 -> SaoTomeanDobra
                120 -> ElSalvadorColon
                121 -> SwazilandLilangeni
                122 -> ThailandBaht
                123 -> TajikistanSomoni
                124 -> TurkmenNewManat
                125 -> TunisianDinar
                126 -> TonganPaanga
                127 -> TurkishLira
                128 -> TrinidadianDollar
                129 -> TaiwanDollar
                130 -> TanzanianShilling
                131 -> UkrainianHryvnia
                132 -> UgandanShilling
                133 -> UruguayPeso
                134 -> UzbekistaniSom
                135 -> VenezuelanBolivarSoberano
                136 -> VietnameseDong
                137 -> CentralAfricanFranc
                138 -> EastCaribbeanDollar
                139 -> WestAfricanFranc
                140 -> FrenchPacificIslandsFranc
                141 -> YemenRial
                142 -> SouthAfricanRand
                143 -> ZambianKwacha
                144 -> BahrainiDinar
                145 -> EritreanNakfa
                146 -> FalklandIslandsPound
                147 -> GibraltarPound
                148 -> NorthKoreanWon
                149 -> MongolianTughrik
                150 -> SaintHelenaPound
                151 -> SyrianPound
                152 -> VanuatuVatu
                153 -> ZimbabweanDollar
                154 -> SamoanTala
                155 -> BhutaneseNgultrum
                // This is the last explicit code. fromValue(156) returns MacedonianDenar, while
                // fromValue(157) and anything higher fall through to the else branch below and
                // become Unknown.
                156 -> MacedonianDenar
                else -> Unknown
            }
        }
    }
}
