/*
 * Maps each country entry to a numeric id, two- and three-letter codes, a display name and a flag
 * drawable resource id, and indexes every entry by id once, when the class loads. The static
 * fromId and flagResId shortcuts go through the Companion instance of CountryLookup, which reads a
 * private id-to-entry map. That map is the only shared state, and nothing changes it after the
 * static block. An id with no entry gives null from fromId and 0 from the flag lookups, and 0 is
 * also the flag value of the entries that have no image.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ids run from 1 to 257 in declaration order, with 51 unused, which gives 256 entries. The id, not
 * the ordinal or a code, is the key used by every lookup in this enum.
 */
public enum Country {
    /**
     * The arguments are id, alpha2, alpha3, fullName and flag drawable, in the constructor's
     * order. Several entries reuse another entry's drawable: BV and SJ use flag_no, FX, GF and RE
     * use flag_fr, BQ uses flag_nl, and TP and TL use flag_tp. A drawable id therefore does not
     * identify a single entry.
     */
    AF(1, "AF", "AFG", "Afghanistan", R.drawable.flag_af),
    AL(2, "AL", "ALB", "Albania", R.drawable.flag_al),
    DZ(3, "DZ", "DZA", "Algeria", R.drawable.flag_dz),
    AS(4, "AS", "ASM", "American Samoa", R.drawable.flag_as),
    AD(5, "AD", "AND", "Andorra", R.drawable.flag_ad),
    AO(6, "AO", "AGO", "Angola", R.drawable.flag_ao),
    AI(7, "AI", "AIA", "Anguilla", R.drawable.flag_ai),
    AQ(8, "AQ", "ATA", "Antarctica", R.drawable.flag_aq),
    AG(9, "AG", "ATG", "Antigua and Barbuda", R.drawable.flag_ag),
    AR(10, "AR", "ARG", "Argentina", R.drawable.flag_ar),
    AM(11, "AM", "ARM", "Armenia", R.drawable.flag_am),
    AW(12, "AW", "ABW", "Aruba", R.drawable.flag_aw),
    AU(13, "AU", "AUS", "Australia", R.drawable.flag_au),
    AT(14, "AT", "AUT", "Austria", R.drawable.flag_at),
    AZ(15, "AZ", "AZE", "Azerbaijan", R.drawable.flag_az),
    BS(16, "BS", "BHS", "Bahamas", R.drawable.flag_bs),
    BH(17, "BH", "BHR", "Bahrain", R.drawable.flag_bh),
    BD(18, "BD", "BGD", "Bangladesh", R.drawable.flag_bd),
    BB(19, "BB", "BRB", "Barbados", R.drawable.flag_bb),
    BY(20, "BY", "BLR", "Belarus", R.drawable.flag_by),
    BE(21, "BE", "BEL", "Belgium", R.drawable.flag_be),
    BZ(22, "BZ", "BLZ", "Belize", R.drawable.flag_bz),
    BJ(23, "BJ", "BEN", "Benin", R.drawable.flag_bj),
    BM(24, "BM", "BMU", "Bermuda", R.drawable.flag_bm),
    BT(25, "BT", "BTN", "Bhutan", R.drawable.flag_bt),
    BO(26, "BO", "BOL", "Bolivia", R.drawable.flag_bo),
    BA(27, "BA", "BIH", "Bosnia and Herzegowina", R.drawable.flag_ba),
    BW(28, "BW", "BWA", "Botswana", R.drawable.flag_bw),
    BV(29, "BV", "BVT", "Bouvet island", R.drawable.flag_no),
    BR(30, "BR", "BRA", "Brazil", R.drawable.flag_br),
    IO(31, "IO", "IOT", "British Indian Ocean Territory", R.drawable.flag_io),
    BN(32, "BN", "BRN", "Brunei Darussalam", R.drawable.flag_bn),
    BG(33, "BG", "BGR", "Bulgaria", R.drawable.flag_bg),
    BF(34, "BF", "BFA", "Burkina Faso", R.drawable.flag_bf),
    BI(35, "BI", "BDI", "Burundi", R.drawable.flag_bi),
    KH(36, "KH", "KHM", "Cambodia", R.drawable.flag_kh),
    CM(37, "CM", "CMR", "Cameroon", R.drawable.flag_cm),
    CA(38, "CA", "CAN", "Canada", R.drawable.flag_ca),
    CV(39, "CV", "CPV", "Cape Verde", R.drawable.flag_cv),
    KY(40, "KY", "CYM", "Cayman Islands", R.drawable.flag_ky),
    CF(41, "CF", "CAF", "Central African Republic", R.drawable.flag_cf),
    TD(42, "TD", "TCD", "Chad", R.drawable.flag_td),
    CL(43, "CL", "CHL", "Chile", R.drawable.flag_cl),
    CN(44, "CN", "CHN", "China", R.drawable.flag_cn),
    CX(45, "CX", "CXR", "Christmas Island", R.drawable.flag_cx),
    CC(46, "CC", "CCK", "Cocos (Keeling) Islands", R.drawable.flag_cc),
    CO(47, "CO", "COL", "Colombia", R.drawable.flag_co),
    KM(48, "KM", "COM", "Comoros", R.drawable.flag_km),
    /**
     * CG and CD have the same full name, Congo, so fullName is not unique and cannot be used to
     * tell entries apart.
     */
    CG(49, "CG", "COG", "Congo", R.drawable.flag_cg),
    CD(50, "CD", "COD", "Congo", R.drawable.flag_cd),
    /**
     * No entry has id 51, so fromId(51) returns null and flagResId(51) returns 0.
     */
    CK(52, "CK", "COK", "Cook Islands", R.drawable.flag_ck),
    CR(53, "CR", "CRI", "Costa Rica", R.drawable.flag_cr),
    CI(54, "CI", "CIV", "Cote D Ivoire", R.drawable.flag_ci),
    HR(55, "HR", "HRV", "Croatia", R.drawable.flag_hr),
    CU(56, "CU", "CUB", "Cuba", R.drawable.flag_cu),
    CY(57, "CY", "CYP", "Cyprus", R.drawable.flag_cy),
    CZ(58, "CZ", "CZE", "Czech Republic", R.drawable.flag_cz),
    DK(59, "DK", "DNK", "Denmark", R.drawable.flag_dk),
    DJ(60, "DJ", "DJI", "Djibouti", R.drawable.flag_dj),
    DM(61, "DM", "DMA", "Dominica", R.drawable.flag_dm),
    DO(62, "DO", "DOM", "Dominican Republic", R.drawable.flag_do),
    /**
     * TP and TL both have the alpha3 code TLS, so alpha3 is not a unique key either.
     */
    TP(63, "TP", "TLS", "East Timor", R.drawable.flag_tp),
    EC(64, "EC", "ECU", "Ecuador", R.drawable.flag_ec),
    EG(65, "EG", "EGY", "Egypt", R.drawable.flag_eg),
    SV(66, "SV", "SLV", "El Salvador", R.drawable.flag_sv),
    GQ(67, "GQ", "GNQ", "Equatorial Guinea", R.drawable.flag_gq),
    ER(68, "ER", "ERI", "Eritrea", R.drawable.flag_er),
    EE(69, "EE", "EST", "Estonia", R.drawable.flag_ee),
    ET(70, "ET", "ETH", "Ethiopia", R.drawable.flag_et),
    FK(71, "FK", "FLK", "Falkland Islands (Malvinas)", R.drawable.flag_fk),
    FO(72, "FO", "FRO", "Faroe Islands", R.drawable.flag_fo),
    FJ(73, "FJ", "FJI", "Fiji", R.drawable.flag_fj),
    FI(74, "FI", "FIN", "Finland", R.drawable.flag_fi),
    FR(75, "FR", "FRA", "France", R.drawable.flag_fr),
    FX(76, "FX", "FXX", "France, Metropolitan", R.drawable.flag_fr),
    GF(77, "GF", "GUF", "French Guiana", R.drawable.flag_fr),
    PF(78, "PF", "PYF", "French Polynesia", R.drawable.flag_pf),
    TF(79, "TF", "ATF", "French Southern Territories", R.drawable.flag_tf),
    GA(80, "GA", "GAB", "Gabon", R.drawable.flag_ga),
    /**
     * No Gambian flag image is bundled, so 0 (no image), as for YU.
     */
    GM(81, "GM", "GMB", "Gambia", 0),
    GE(82, "GE", "GEO", "Georgia", R.drawable.flag_ge),
    DE(83, "DE", "DEU", "Germany", R.drawable.flag_de),
    GH(84, "GH", "GHA", "Ghana", R.drawable.flag_gh),
    GI(85, "GI", "GIB", "Gibraltar", R.drawable.flag_gi),
    GR(86, "GR", "GRC", "Greece", R.drawable.flag_gr),
    GL(87, "GL", "GRL", "Greenland", R.drawable.flag_gl),
    GD(88, "GD", "GRD", "Grenada", R.drawable.flag_gd),
    GP(89, "GP", "GLP", "Guadeloupe", R.drawable.flag_gp),
    GU(90, "GU", "GUM", "Guam", R.drawable.flag_gu),
    GT(91, "GT", "GTM", "Guatemala", R.drawable.flag_gt),
    GN(92, "GN", "GIN", "Guinea", R.drawable.flag_gn),
    GW(93, "GW", "GNB", "Guinea-Bissau", R.drawable.flag_gw),
    GY(94, "GY", "GUY", "Guyana", R.drawable.flag_gy),
    HT(95, "HT", "HTI", "Haiti", R.drawable.flag_ht),
    HM(96, "HM", "HMD", "Heard and Mc Donald Islands", R.drawable.flag_hm),
    HN(97, "HN", "HND", "Honduras", R.drawable.flag_hn),
    HK(98, "HK", "HKG", "Hong Kong", R.drawable.flag_hk),
    HU(99, "HU", "HUN", "Hungary", R.drawable.flag_hu),
    IS(100, "IS", "ISL", "Iceland", R.drawable.flag_is),
    IN(101, "IN", "IND", "India", R.drawable.flag_in),
    ID(102, "ID", "IDN", "Indonesia", R.drawable.flag_id),
    IR(103, "IR", "IRN", "Iran", R.drawable.flag_ir),
    IQ(104, "IQ", "IRQ", "Iraq", R.drawable.flag_iq),
    IE(105, "IE", "IRL", "Ireland", R.drawable.flag_ie),
    IL(106, "IL", "ISR", "Israel", R.drawable.flag_il),
    IT(107, "IT", "ITA", "Italy", R.drawable.flag_it),
    JM(108, "JM", "JAM", "Jamaica", R.drawable.flag_jm),
    JP(109, "JP", "JPN", "Japan", R.drawable.flag_jp),
    JO(110, "JO", "JOR", "Jordan", R.drawable.flag_jo),
    KZ(111, "KZ", "KAZ", "Kazakhstan", R.drawable.flag_kz),
    KE(112, "KE", "KEN", "Kenya", R.drawable.flag_ke),
    KI(113, "KI", "KIR", "Kiribati", R.drawable.flag_ki),
    KP(114, "KP", "PRK", "Korea", R.drawable.flag_kp),
    /**
     * EMPTY1 has empty strings for its codes and name and 0 for its flag, but it is put into the
     * id map like any other entry. So fromId(115) returns EMPTY1, not null.
     */
    EMPTY1(115, "", "", "", 0),
    KW(116, "KW", "KWT", "Kuwait", R.drawable.flag_kw),
    KG(117, "KG", "KGZ", "Kyrgyzstan", R.drawable.flag_kg),
    LA(118, "LA", "LAO", "Lao", R.drawable.flag_la),
    LV(119, "LV", "LVA", "Latvia", R.drawable.flag_lv),
    LB(120, "LB", "LBN", "Lebanon", R.drawable.flag_lb),
    LS(121, "LS", "LSO", "Lesotho", R.drawable.flag_ls),
    LR(122, "LR", "LBR", "Liberia", R.drawable.flag_lr),
    LY(123, "LY", "LBY", "Libyan Arab Jamahiriya", R.drawable.flag_ly),
    LI(124, "LI", "LIE", "Liechtenstein", R.drawable.flag_li),
    LT(125, "LT", "LTU", "Lithuania", R.drawable.flag_lt),
    LU(126, "LU", "LUX", "Luxembourg", R.drawable.flag_lu),
    MO(127, "MO", "MAC", "Macau", R.drawable.flag_mo),
    MK(128, "MK", "MKD", "Macedonia", R.drawable.flag_mk),
    MG(129, "MG", "MDG", "Madagascar", R.drawable.flag_mg),
    MW(130, "MW", "MWI", "Malawi", R.drawable.flag_mw),
    MY(131, "MY", "MYS", "Malaysia", R.drawable.flag_my),
    MV(132, "MV", "MDV", "Maldives", R.drawable.flag_mv),
    ML(133, "ML", "MLI", "Mali", R.drawable.flag_ml),
    MT(134, "MT", "MLT", "Malta", R.drawable.flag_mt),
    MH(135, "MH", "MHL", "Marshall Islands", R.drawable.flag_mh),
    MQ(136, "MQ", "MTQ", "Martinique", R.drawable.flag_mq),
    MR(137, "MR", "MRT", "Mauritania", R.drawable.flag_mr),
    MU(138, "MU", "MUS", "Mauritius", R.drawable.flag_mu),
    YT(139, "YT", "MYT", "Mayotte", R.drawable.flag_yt),
    MX(140, "MX", "MEX", "Mexico", R.drawable.flag_mx),
    FM(141, "FM", "FSM", "Micronesia", R.drawable.flag_fm),
    MD(142, "MD", "MDA", "Moldova", R.drawable.flag_md),
    MC(143, "MC", "MCO", "Monaco", R.drawable.flag_mc),
    MN(144, "MN", "MNG", "Mongolia", R.drawable.flag_mn),
    MS(145, "MS", "MSR", "Montserrat", R.drawable.flag_ms),
    MA(146, "MA", "MAR", "Morocco", R.drawable.flag_ma),
    MZ(147, "MZ", "MOZ", "Mozambique", R.drawable.flag_mz),
    MM(148, "MM", "MMR", "Myanmar", R.drawable.flag_mm),
    NA(149, "NA", "NAM", "Namibia", R.drawable.flag_na),
    NR(150, "NR", "NRU", "Nauru", R.drawable.flag_nr),
    NP(151, "NP", "NPL", "Nepal", R.drawable.flag_np),
    NL(152, "NL", "NLD", "Netherlands", R.drawable.flag_nl),
    AN(153, "AN", "ANT", "Netherlands Antilles", R.drawable.flag_an),
    NC(154, "NC", "NCL", "New Caledonia", R.drawable.flag_nc),
    NZ(155, "NZ", "NZL", "New Zealand", R.drawable.flag_nz),
    NI(156, "NI", "NIC", "Nicaragua", R.drawable.flag_ni),
    NE(157, "NE", "NER", "Niger", R.drawable.flag_ne),
    NG(158, "NG", "NGA", "Nigeria", R.drawable.flag_ng),
    NU(159, "NU", "NIU", "Niue", R.drawable.flag_nu),
    NF(160, "NF", "NFK", "Norfolk Island", R.drawable.flag_nf),
    MP(161, "MP", "MNP", "Northern Mariana Islands", R.drawable.flag_mp),
    NO(162, "NO", "NOR", "Norway", R.drawable.flag_no),
    OM(163, "OM", "OMN", "Oman", R.drawable.flag_om),
    PK(164, "PK", "PAK", "Pakistan", R.drawable.flag_pk),
    PW(165, "PW", "PLW", "Palau", R.drawable.flag_pw),
    PA(166, "PA", "PAN", "Panama", R.drawable.flag_pa),
    PG(167, "PG", "PNG", "Papua New Guinea", R.drawable.flag_pg),
    PY(168, "PY", "PRY", "Paraguay", R.drawable.flag_py),
    PE(169, "PE", "PER", "Peru", R.drawable.flag_pe),
    PH(170, "PH", "PHL", "Philippines", R.drawable.flag_ph),
    PN(171, "PN", "PCN", "Pitcairn", R.drawable.flag_pn),
    PL(172, "PL", "POL", "Poland", R.drawable.flag_pl),
    PT(173, "PT", "PRT", "Portugal", R.drawable.flag_pt),
    PR(174, "PR", "PRI", "Puerto Rico", R.drawable.flag_pr),
    QA(175, "QA", "QAT", "Qatar", R.drawable.flag_qa),
    RE(176, "RE", "REU", "Reunion", R.drawable.flag_fr),
    RO(177, "RO", "ROU", "Romania", R.drawable.flag_ro),
    RU(178, "RU", "RUS", "Russian Federation", R.drawable.flag_ru),
    RW(179, "RW", "RWA", "Rwanda", R.drawable.flag_rw),
    SH(180, "SH", "SHN", "St. Helena", R.drawable.flag_sh_hl),
    KN(181, "KN", "KNA", "Saint Kitts and Nevis", R.drawable.flag_kn),
    LC(182, "LC", "LCA", "Saint Lucia", R.drawable.flag_lc),
    PM(183, "PM", "SPM", "St. Pierre and Miquelon", R.drawable.flag_sh),
    VC(184, "VC", "VCT", "St. Vincent and The Grenadines", R.drawable.flag_vc),
    WS(185, "WS", "WSM", "Samoa", R.drawable.flag_ws),
    SM(186, "SM", "SMR", "San Marino", R.drawable.flag_sm),
    ST(187, "ST", "STP", "Sao Tome and Principe", R.drawable.flag_st),
    SA(188, "SA", "SAU", "Saudi Arabia", R.drawable.flag_sa),
    SN(189, "SN", "SEN", "Senegal", R.drawable.flag_sn),
    SC(190, "SC", "SYC", "Seychelles", R.drawable.flag_sc),
    SL(191, "SL", "SLE", "Sierra Leone", R.drawable.flag_sl),
    SG(192, "SG", "SGP", "Singapore", R.drawable.flag_sg),
    SK(193, "SK", "SVK", "Slovakia", R.drawable.flag_sk),
    SI(194, "SI", "SVN", "Slovenia", R.drawable.flag_si),
    SB(195, "SB", "SLB", "Solomon Islands", R.drawable.flag_sb),
    SO(196, "SO", "SOM", "Somalia", R.drawable.flag_so),
    ZA(197, "ZA", "ZAF", "South Africa", R.drawable.flag_za),
    /**
     * This is the same kind of entry as EMPTY1: fromId(198) returns it, and its flag lookup gives
     * 0.
     */
    EMPTY2(198, "", "", "", 0),
    ES(199, "ES", "ESP", "Spain", R.drawable.flag_es),
    LK(200, "LK", "LKA", "Sri Lanka", R.drawable.flag_lk),
    SD(201, "SD", "SDN", "Sudan", R.drawable.flag_sd),
    SR(202, "SR", "SUR", "Suriname", R.drawable.flag_sr),
    SJ(203, "SJ", "SJM", "Svalbard and Jan Mayen Islands", R.drawable.flag_no),
    SZ(204, "SZ", "SWZ", "Swaziland", R.drawable.flag_sz),
    SE(205, "SE", "SWE", "Sweden", R.drawable.flag_se),
    CH(206, "CH", "CHE", "Switzerland", R.drawable.flag_ch),
    SY(207, "SY", "SYR", "Syrian Arab Republic", R.drawable.flag_sy),
    TW(208, "TW", "TWN", "Taiwan", R.drawable.flag_tw),
    TJ(209, "TJ", "TJK", "Tajikistan", R.drawable.flag_tj),
    TZ(210, "TZ", "TZA", "Tanzania", R.drawable.flag_tz),
    TH(211, "TH", "THA", "Thailand", R.drawable.flag_th),
    TG(212, "TG", "TGO", "Togo", R.drawable.flag_tg),
    TK(213, "TK", "TKL", "Tokelau", R.drawable.flag_tk),
    TO(214, "TO", "TON", "Tonga", R.drawable.flag_to),
    TT(215, "TT", "TTO", "Trinidad and Tobago", R.drawable.flag_tt),
    TN(216, "TN", "TUN", "Tunisia", R.drawable.flag_tn),
    TR(217, "TR", "TUR", "Turkey", R.drawable.flag_tr),
    TM(218, "TM", "TKM", "Turkmenistan", R.drawable.flag_tm),
    TC(219, "TC", "TCA", "Turks and Caicos Islands", R.drawable.flag_tc),
    TV(220, "TV", "TUV", "Tuvalu", R.drawable.flag_tv),
    UG(221, "UG", "UGA", "Uganda", R.drawable.flag_ug),
    UA(222, "UA", "UKR", "Ukraine", R.drawable.flag_ua),
    AE(223, "AE", "ARE", "United Arab Emirates", R.drawable.flag_ae),
    GB(224, "GB", "GBR", "United Kingdom", R.drawable.flag_gb),
    US(225, "US", "USA", "United States", R.drawable.flag_us),
    UM(226, "UM", "UMI", "US Minor Outlying Islands", R.drawable.flag_um),
    UY(227, "UY", "URY", "Uruguay", R.drawable.flag_uy),
    UZ(228, "UZ", "UZB", "Uzbekistan", R.drawable.flag_uz),
    VU(229, "VU", "VUT", "Vanuatu", R.drawable.flag_vu),
    VA(230, "VA", "VAT", "Vatican City State", R.drawable.flag_va),
    VE(231, "VE", "VEN", "Venezuela", R.drawable.flag_ve),
    VN(232, "VN", "VNM", "Viet Nam", R.drawable.flag_vn),
    VG(233, "VG", "VGB", "Virgin Islands (British)", R.drawable.flag_vg),
    VI(234, "VI", "VIR", "Virgin Islands (U.S.)", R.drawable.flag_vi),
    WF(235, "WF", "WLF", "Wallis and Futuna Islands", R.drawable.flag_wf),
    EH(236, "EH", "ESH", "Western Sahara", R.drawable.flag_eh),
    YE(237, "YE", "YEM", "Yemen", R.drawable.flag_ye),
    /**
     * Its flag is 0, so getFlagImageById(238) returns the same value as an id with no entry. The
     * flag alone cannot tell the two cases apart.
     */
    YU(238, "YU", "YUG", "Yugoslavia", 0),
    ZM(239, "ZM", "ZMB", "Zambia", R.drawable.flag_zm),
    ZW(240, "ZW", "ZWE", "Zimbabwe", R.drawable.flag_zw),
    ME(241, "ME", "MNE", "Montenegro", R.drawable.flag_me),
    GS(242, "GS", "SGS", "South Georgia And The South Sandwich Islands", R.drawable.flag_gs),
    TL(243, "TL", "TLS", "Timor-Leste", R.drawable.flag_tp),
    KR(244, "KR", "KOR", "Korea, Republic Of", R.drawable.flag_kr),
    AX(245, "AX", "ALA", "Aland Islands", R.drawable.flag_ax),
    GG(246, "GG", "GGY", "Guernsey", R.drawable.flag_gg),
    JE(247, "JE", "JEY", "Jersey", R.drawable.flag_je),
    IM(248, "IM", "IMN", "Isle of Men", R.drawable.flag_im),
    PS(249, "PS", "PSE", "Palestinian Territory, Occupied", R.drawable.flag_ps),
    RS(250, "RS", "SRB", "Serbia", R.drawable.flag_rs),
    BQ(251, "BQ", "BES", "Bonaire, Saint Eustatius and Saba", R.drawable.flag_nl),
    BL(252, "BL", "BLM", "Saint Barthelemy", R.drawable.flag_bl),
    CW(253, "CW", "CUW", "Curacao", R.drawable.flag_cw),
    MF(254, "MF", "MAF", "Saint Martin (French part)", R.drawable.flag_mf),
    SS(255, "SS", "SSD", "South Sudan", R.drawable.flag_ss),
    SX(256, "SX", "SXM", "Sint-Maarten (Dutch part)", R.drawable.flag_sx),
    /**
     * alpha3 here repeats the two-letter code EU, so alpha3 is not always three letters long.
     */
    EU(257, "EU", "EU", "European Union", R.drawable.flag_eu);

    /**
     * This instance holds no fields. It is created before the static block fills the map, which
     * does no harm because its methods read the map only when they are called.
     */
    public static final CountryLookup Companion = new CountryLookup(null);
    /**
     * It is filled once, in the static block, and never changed afterwards. Keys are boxed ids.
     */
    private static final Map<Integer, Country> countriesMapById;
    private final String alpha2;
    private final String alpha3;
    private final String fullName;
    /**
     * This is a drawable resource id, or 0 where no image is given. Only GM, YU, EMPTY1 and EMPTY2
     * have 0.
     */
    private final int flagImage;
    /**
     * This is not the same as ordinal(). For example, AF has ordinal 0 and id 1, and from CK
     * onward the unused id 51 makes the gap 2 (CK has ordinal 50 and id 52).
     */
    private final int id;

    // Index all countries by their numeric id for lookups.
    static {
        // This runs after every constant has been constructed, so values() is complete. A lookup
        // made from inside the constructor would fail, because the map has not been assigned yet.
        Country[] countries = values();
        // LinkedHashMap keeps insertion order, which here is declaration order. The capacity comes
        // from Kotlin's mapCapacity for the entry count, which sizes the table to hold that many
        // entries without growing, and it is raised to at least 16.
        Map<Integer, Country> map = new LinkedHashMap<>(kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(countries.length), 16));
        for (Country country : countries) {
            // put replaces the value for a repeated key. If two entries had the same id, the one
            // declared later would be the only one found by lookups.
            map.put(country.id, country);
        }
        // The field is assigned only after the loop ends, so it never refers to a partly filled
        // map.
        countriesMapById = map;
    }

    /**
     * The values are stored as given, with no checks or trimming of the codes or name.
     */
    Country(int id, String alpha2, String alpha3, String fullName, int flagImage) {
        this.id = id;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.fullName = fullName;
        this.flagImage = flagImage;
    }

    public final String getAlpha2() {
        return alpha2;
    }

    public final String getAlpha3() {
        return alpha3;
    }

    public final int getFlagImage() {
        return flagImage;
    }

    public final String getFullName() {
        return fullName;
    }

    public final int getId() {
        return id;
    }

    /** The country with the given id, or null (the same as Companion.fromId). */
    public static Country fromId(Integer countryId) {
        // A null countryId is passed on to the map lookup and gives null, because no entry has a
        // null key.
        return Companion.fromId(countryId);
    }

    /** The flag drawable of the country with the given id, or 0 (the same as Companion.getFlagResId). */
    public static int flagResId(int id) {
        // An int cannot be null, so the only input that gives 0 here is an id with no entry, or an
        // id whose entry has a flag of 0.
        return Companion.getFlagResId(id);
    }

    /**
     * Each method reads Country.countriesMapById directly, so every instance gives the same
     * results.
     */
    public static final class CountryLookup {
        private CountryLookup() {
        }

        /**
         * The marker argument is ignored and the call goes to the private constructor. Companion
         * is built through this constructor with null.
         */
        public CountryLookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null, without throwing, for null or for an id with no entry. For example,
         * findById(1) returns AF, and findById(51) returns null.
         */
        public final Country findById(Integer countryId) {
            return (Country) Country.countriesMapById.get(countryId);
        }

        /**
         * Gives the same result as findById for every input, null included.
         */
        public final Country fromId(Integer countryId) {
            return findById(countryId);
        }

        /** The same as getFlagImageById. */
        public final int getFlagResId(int id) {
            return getFlagImageById(id);
        }

        public final int getFlagImageById(int id) {
            // Integer.valueOf boxes the id to match the map's key type. For example, id 1 finds AF
            // and returns flag_af, while id 51 finds nothing.
            Country country = (Country) Country.countriesMapById.get(Integer.valueOf(id));
            // 0 stands for no image, so an unknown id and an entry such as GM both come back as 0.
            return country != null ? country.getFlagImage() : 0;
        }
    }
}
