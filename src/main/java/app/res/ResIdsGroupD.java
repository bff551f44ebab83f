package app.res;

/**
 * Every field shares the upper 16 bits 0x7f06 and differs only in the low 16 bits. Being static
 * and not final, each can be reassigned at runtime, and callers then see the new value.
 */
public abstract class ResIdsGroupD
{
	/**
	 * The fields are not in numeric order. Each initializer is a constant, so the order does not
	 * change any value. Before adding a field, search the whole list for its hex value, since an
	 * unsorted list hides duplicates.
	 */
	public static int ID_7F0600A5  = 0x7f0600a5;
	public static int ID_7F060194  = 0x7f060194;
	/**
	 * Worked value: the low 16 bits of 0x7f0604d5 are 0x04d5, which is 1237.
	 */
	public static int ID_7F0604D5  = 0x7f0604d5;
	public static int ID_7F060576  = 0x7f060576;
	public static int ID_7F0600A8  = 0x7f0600a8;
	public static int ID_7F060196  = 0x7f060196;
	public static int ID_7F0604D7  = 0x7f0604d7;
	public static int ID_7F060578  = 0x7f060578;
	public static int ID_7F0600B8  = 0x7f0600b8;
	public static int ID_7F060198  = 0x7f060198;
	public static int ID_7F0604D8  = 0x7f0604d8;
	public static int ID_7F060579  = 0x7f060579;
	public static int ID_7F0600B9  = 0x7f0600b9;
	public static int ID_7F060199  = 0x7f060199;
	public static int ID_7F0604E9  = 0x7f0604e9;
	public static int ID_7F06057C  = 0x7f06057c;
	public static int ID_7F0600BA  = 0x7f0600ba;
	public static int ID_7F06019B  = 0x7f06019b;
	public static int ID_7F0604EC  = 0x7f0604ec;
	public static int ID_7F06057F  = 0x7f06057f;
	public static int ID_7F0600BC  = 0x7f0600bc;
	public static int ID_7F06019C  = 0x7f06019c;
	public static int ID_7F0604F0  = 0x7f0604f0;
	public static int ID_7F060580  = 0x7f060580;
	public static int ID_7F0600C2  = 0x7f0600c2;
	public static int ID_7F0601A9  = 0x7f0601a9;
	public static int ID_7F0604F1  = 0x7f0604f1;
	public static int ID_7F060582  = 0x7f060582;
	public static int ID_7F0600C4  = 0x7f0600c4;
	public static int ID_7F0601AA  = 0x7f0601aa;
	public static int ID_7F0604F3  = 0x7f0604f3;
	public static int ID_7F060584  = 0x7f060584;
	public static int ID_7F0600C7  = 0x7f0600c7;
	public static int ID_7F0601AE  = 0x7f0601ae;
	public static int ID_7F0604F4  = 0x7f0604f4;
	public static int ID_7F060586  = 0x7f060586;
	public static int ID_7F0600C8  = 0x7f0600c8;
	public static int ID_7F0601B7  = 0x7f0601b7;
	public static int ID_7F0604F5  = 0x7f0604f5;
	public static int ID_7F060588  = 0x7f060588;
	public static int ID_7F0600D5  = 0x7f0600d5;
	public static int ID_7F0601BB  = 0x7f0601bb;
	public static int ID_7F0604F6  = 0x7f0604f6;
	public static int ID_7F06058B  = 0x7f06058b;
	public static int ID_7F0600D6  = 0x7f0600d6;
	public static int ID_7F0601BC  = 0x7f0601bc;
	public static int ID_7F0604F9  = 0x7f0604f9;
	public static int ID_7F06058C  = 0x7f06058c;
	public static int ID_7F0600DC  = 0x7f0600dc;
	public static int ID_7F0601C1  = 0x7f0601c1;
	public static int ID_7F060500  = 0x7f060500;
	public static int ID_7F060591  = 0x7f060591;
	public static int ID_7F0600E5  = 0x7f0600e5;
	public static int ID_7F0601C3  = 0x7f0601c3;
	public static int ID_7F060501  = 0x7f060501;
	public static int ID_7F060595  = 0x7f060595;
	public static int ID_7F0600E9  = 0x7f0600e9;
	public static int ID_7F0601C4  = 0x7f0601c4;
	public static int ID_7F060502  = 0x7f060502;
	public static int ID_7F06059A  = 0x7f06059a;
	public static int ID_7F060113  = 0x7f060113;
	public static int ID_7F0601C5  = 0x7f0601c5;
	public static int ID_7F060503  = 0x7f060503;
	public static int ID_7F06059B  = 0x7f06059b;
	public static int ID_7F06011B  = 0x7f06011b;
	public static int ID_7F060425  = 0x7f060425;
	public static int ID_7F060504  = 0x7f060504;
	/**
	 * 0x7f06059c is the largest value in this class, yet it sits mid-list.
	 */
	public static int ID_7F06059C  = 0x7f06059c;
	public static int ID_7F06011E  = 0x7f06011e;
	public static int ID_7F060426  = 0x7f060426;
	public static int ID_7F060505  = 0x7f060505;
	public static int ID_7F060120  = 0x7f060120;
	public static int ID_7F060427  = 0x7f060427;
	public static int ID_7F060506  = 0x7f060506;
	public static int ID_7F060125  = 0x7f060125;
	public static int ID_7F06042D  = 0x7f06042d;
	public static int ID_7F060507  = 0x7f060507;
	public static int ID_7F060126  = 0x7f060126;
	public static int ID_7F060468  = 0x7f060468;
	public static int ID_7F060508  = 0x7f060508;
	public static int ID_7F060129  = 0x7f060129;
	public static int ID_7F060469  = 0x7f060469;
	public static int ID_7F060509  = 0x7f060509;
	public static int ID_7F060131  = 0x7f060131;
	public static int ID_7F06046A  = 0x7f06046a;
	public static int ID_7F06050B  = 0x7f06050b;
	public static int ID_7F060132  = 0x7f060132;
	public static int ID_7F06046E  = 0x7f06046e;
	public static int ID_7F06050C  = 0x7f06050c;
	public static int ID_7F060135  = 0x7f060135;
	public static int ID_7F06046F  = 0x7f06046f;
	public static int ID_7F06050D  = 0x7f06050d;
	public static int ID_7F060136  = 0x7f060136;
	public static int ID_7F060470  = 0x7f060470;
	public static int ID_7F06050F  = 0x7f06050f;
	/**
	 * 0x7f060019 is the smallest value in this class, yet it sits mid-list. Position says nothing
	 * about magnitude.
	 */
	public static int ID_7F060019  = 0x7f060019;
	public static int ID_7F060138  = 0x7f060138;
	public static int ID_7F060471  = 0x7f060471;
	public static int ID_7F060510  = 0x7f060510;
	public static int ID_7F06001E  = 0x7f06001e;
	public static int ID_7F060139  = 0x7f060139;
	public static int ID_7F060472  = 0x7f060472;
	public static int ID_7F060511  = 0x7f060511;
	public static int ID_7F060020  = 0x7f060020;
	public static int ID_7F06013E  = 0x7f06013e;
	public static int ID_7F060473  = 0x7f060473;
	public static int ID_7F060526  = 0x7f060526;
	public static int ID_7F060021  = 0x7f060021;
	public static int ID_7F06013F  = 0x7f06013f;
	public static int ID_7F060477  = 0x7f060477;
	public static int ID_7F06052A  = 0x7f06052a;
	public static int ID_7F060022  = 0x7f060022;
	public static int ID_7F060143  = 0x7f060143;
	public static int ID_7F06047C  = 0x7f06047c;
	public static int ID_7F06052C  = 0x7f06052c;
	public static int ID_7F06002F  = 0x7f06002f;
	public static int ID_7F060144  = 0x7f060144;
	public static int ID_7F060485  = 0x7f060485;
	public static int ID_7F06052F  = 0x7f06052f;
	public static int ID_7F060030  = 0x7f060030;
	public static int ID_7F060148  = 0x7f060148;
	public static int ID_7F060486  = 0x7f060486;
	public static int ID_7F060538  = 0x7f060538;
	public static int ID_7F060038  = 0x7f060038;
	public static int ID_7F060149  = 0x7f060149;
	public static int ID_7F060488  = 0x7f060488;
	public static int ID_7F06053A  = 0x7f06053a;
	public static int ID_7F060058  = 0x7f060058;
	public static int ID_7F06014A  = 0x7f06014a;
	public static int ID_7F060494  = 0x7f060494;
	public static int ID_7F06053D  = 0x7f06053d;
	public static int ID_7F06005D  = 0x7f06005d;
	public static int ID_7F06015A  = 0x7f06015a;
	public static int ID_7F0604A5  = 0x7f0604a5;
	public static int ID_7F060540  = 0x7f060540;
	public static int ID_7F060066  = 0x7f060066;
	public static int ID_7F06015C  = 0x7f06015c;
	public static int ID_7F0604A6  = 0x7f0604a6;
	public static int ID_7F060541  = 0x7f060541;
	public static int ID_7F060067  = 0x7f060067;
	public static int ID_7F06015D  = 0x7f06015d;
	public static int ID_7F0604A7  = 0x7f0604a7;
	public static int ID_7F060542  = 0x7f060542;
	public static int ID_7F060068  = 0x7f060068;
	public static int ID_7F06015E  = 0x7f06015e;
	public static int ID_7F0604AC  = 0x7f0604ac;
	public static int ID_7F060543  = 0x7f060543;
	public static int ID_7F060070  = 0x7f060070;
	public static int ID_7F060160  = 0x7f060160;
	public static int ID_7F0604B3  = 0x7f0604b3;
	public static int ID_7F060545  = 0x7f060545;
	public static int ID_7F060072  = 0x7f060072;
	public static int ID_7F060161  = 0x7f060161;
	public static int ID_7F0604B4  = 0x7f0604b4;
	public static int ID_7F060546  = 0x7f060546;
	public static int ID_7F060073  = 0x7f060073;
	public static int ID_7F060167  = 0x7f060167;
	public static int ID_7F0604C2  = 0x7f0604c2;
	public static int ID_7F060547  = 0x7f060547;
	public static int ID_7F060077  = 0x7f060077;
	public static int ID_7F060169  = 0x7f060169;
	public static int ID_7F0604C5  = 0x7f0604c5;
	public static int ID_7F060549  = 0x7f060549;
	public static int ID_7F060078  = 0x7f060078;
	public static int ID_7F06016B  = 0x7f06016b;
	public static int ID_7F0604C7  = 0x7f0604c7;
	public static int ID_7F06054A  = 0x7f06054a;
	public static int ID_7F060085  = 0x7f060085;
	public static int ID_7F06016E  = 0x7f06016e;
	public static int ID_7F0604C8  = 0x7f0604c8;
	public static int ID_7F060554  = 0x7f060554;
	public static int ID_7F060087  = 0x7f060087;
	public static int ID_7F060174  = 0x7f060174;
	public static int ID_7F0604C9  = 0x7f0604c9;
	public static int ID_7F060556  = 0x7f060556;
	public static int ID_7F06009B  = 0x7f06009b;
	public static int ID_7F060175  = 0x7f060175;
	public static int ID_7F0604CA  = 0x7f0604ca;
	public static int ID_7F060557  = 0x7f060557;
	public static int ID_7F06009C  = 0x7f06009c;
	public static int ID_7F06017F  = 0x7f06017f;
	public static int ID_7F0604CB  = 0x7f0604cb;
	public static int ID_7F060559  = 0x7f060559;
	public static int ID_7F06009D  = 0x7f06009d;
	public static int ID_7F060180  = 0x7f060180;
	public static int ID_7F0604CC  = 0x7f0604cc;
	public static int ID_7F06055A  = 0x7f06055a;
	public static int ID_7F06009F  = 0x7f06009f;
	public static int ID_7F060186  = 0x7f060186;
	public static int ID_7F0604CE  = 0x7f0604ce;
	public static int ID_7F06055E  = 0x7f06055e;
	public static int ID_7F0600A1  = 0x7f0600a1;
	public static int ID_7F06018A  = 0x7f06018a;
	public static int ID_7F0604CF  = 0x7f0604cf;
	public static int ID_7F060561  = 0x7f060561;
	public static int ID_7F0600A2  = 0x7f0600a2;
	public static int ID_7F060193  = 0x7f060193;
	public static int ID_7F0604D0  = 0x7f0604d0;
	public static int ID_7F060563  = 0x7f060563;
}
