/*
 * Runs a fixed network of AND, OR, XOR and NOT steps over the integer fields of a shared zzbx
 * state object, rewriting dozens of those fields in place each time processBlock runs.
 * BlockCipherEngine holds one reference to that object, set by the public constructor, whose byte
 * argument is discarded, and by the private constructor it calls. Because &, |, ^ and ~ act on
 * each bit separately, every bit position of the fields passes through the same network without
 * affecting its neighbours. Fields are reused as scratch space, so the order of the steps decides
 * the result. Each call starts from whatever the previous call, or any other holder of the same
 * object, left in the fields.
 */
package unnamed;

import com.google.android.gms.internal.zzbx;

/**
 * The state reference is the only field, so two engines built over the same zzbx object read and
 * rewrite one shared set of values.
 */
public final class BlockCipherEngine implements BlockTransform {
    /**
     * Assigned only in the constructor; processBlock reads through it and writes back into the
     * object it points to rather than replacing it. If null is stored here, processBlock throws
     * NullPointerException at its first field access.
     */
    private zzbx encState;

    /**
     * Stores the given reference as is, with no null check and no copy of the object, so later
     * processBlock calls change the caller's zzbx instance directly.
     */
    private BlockCipherEngine(zzbx encState) {
        this.encState = encState;
    }

    /**
     * The byte argument is discarded, so any value, including zero, builds the same engine; all
     * real work is done by the private constructor.
     */
    public BlockCipherEngine(zzbx encState, byte ignored) {
        this(encState);
    }

    /**
     * Runs the whole network once, top to bottom, with no branches or loops, so the set of fields
     * it writes never depends on their values. A value written to a field is often read a few
     * steps later and then overwritten, so moving a line past another that touches the same field
     * changes the result. Many fields are finished by XORing a fresh value into their own previous
     * content, which keeps the old value as one input.
     */
    @Override
    public final void processBlock(byte[] inBuf, byte[] outBuf) {
        // Bitwise mixing over the shared state fields; the buffers are not read.
        encState.zzafa = encState.zzadt ^ encState.zzafa;
        // zzafa here holds the XOR from the line above, so this clears from zzaba each bit set in
        // that XOR; with zzaba=1110 and zzafa=0110 the result is 1000. Swapping the two lines
        // would mask with the old zzafa.
        encState.zzafa = encState.zzaba & ~encState.zzafa;
        // Starts a chain of six XORs in which each new value feeds the next: zzaci, zzaey, zzabg,
        // zzafa, zzabw, zzaek. Because XOR is associative, zzaek ends as the XOR of zzack, the
        // masked zzafa just made, and the prior values of zzaci, zzaey, zzabg, zzabw and zzaek.
        encState.zzaci = encState.zzack ^ encState.zzaci;
        encState.zzaey = encState.zzaci ^ encState.zzaey;
        encState.zzabg = encState.zzaey ^ encState.zzabg;
        encState.zzafa = encState.zzabg ^ encState.zzafa;
        encState.zzabw = encState.zzafa ^ encState.zzabw;
        encState.zzaek = encState.zzabw ^ encState.zzaek;
        // zzafa is overwritten here, but its chained value has already passed into zzabw and
        // zzaek; this OR must stay after the chain that sets zzaek.
        encState.zzafa = encState.zzzt | encState.zzaek;
        encState.zzabg = encState.zzaab ^ encState.zzabw;
        encState.zzael = encState.zzabg ^ encState.zzael;
        encState.zzael = encState.zzael & ~encState.zzzt;
        encState.zzaey = encState.zzzl | encState.zzabg;
        // OR followed by XOR with the same operand equals zzzl AND NOT zzabg: for zzzl=1010 and
        // zzabg=0011, 1011^0011 gives 1000, the same as 1010&1100.
        encState.zzaey = encState.zzabg ^ encState.zzaey;
        encState.zzaey = encState.zzzt | encState.zzaey;
        // zzaci is reused as scratch from here on; zzadt below is built from this masked copy of
        // zzaab, not from the chained value.
        encState.zzaci = encState.zzaab & ~encState.zzabw;
        encState.zzadt = encState.zzaci | encState.zzabw;
        encState.zzadt = encState.zzadt & ~encState.zzzl;
        encState.zzadt = encState.zzabw ^ encState.zzadt;
        encState.zzadl = encState.zzaci ^ encState.zzadl;
        encState.zzaey = encState.zzadl ^ encState.zzaey;
        // zzadl was updated from its own old value and folded into zzaey just above; that fold has
        // to happen before this rebuild, or zzaey would absorb the wrong value.
        encState.zzadl = encState.zzzl | encState.zzaci;
        encState.zzadl = encState.zzabw ^ encState.zzadl;
        encState.zzadl = encState.zzzt & encState.zzadl;
        encState.zzaah = encState.zzaci & ~encState.zzzl;
        encState.zzaah = encState.zzabg ^ encState.zzaah;
        encState.zzabg = encState.zzzt | encState.zzaah;
        encState.zzadl = encState.zzaah ^ encState.zzadl;
        encState.zzael = encState.zzaah ^ encState.zzael;
        encState.zzael = encState.zzyv & ~encState.zzael;
        encState.zzael = encState.zzaey ^ encState.zzael;
        // This AND and the OR on the next line read the same zzael; the AND comes first because
        // the OR replaces zzael. For zzadh=1100 and zzael=1010 the pair yields 1000 and 1110.
        encState.zzaey = encState.zzadh & encState.zzael;
        encState.zzael = encState.zzadh | encState.zzael;
        // zzaah restarts as zzaab OR zzabw; its earlier value has already been consumed by zzabg,
        // zzadl and zzael.
        encState.zzaah = encState.zzaab | encState.zzabw;
        encState.zzyt = encState.zzzt | encState.zzaah;
        encState.zzyt = encState.zzaek ^ encState.zzyt;
        encState.zzyt = encState.zzyv & ~encState.zzyt;
        encState.zzyt = encState.zzadl ^ encState.zzyt;
        encState.zzadl = encState.zzaah ^ encState.zzzl;
        encState.zzabg = encState.zzadl ^ encState.zzabg;
        encState.zzacc = encState.zzaah ^ encState.zzacc;
        encState.zzacc = encState.zzacc & ~encState.zzzt;
        // zzaah takes the bits of zzabw outside zzaab; the later step that masks zzabw with this
        // value again reduces to zzabw AND zzaab. With zzabw=1100 and zzaab=1010 the first gives
        // 0100 and the second 1100&1011=1000.
        encState.zzaah = encState.zzabw & ~encState.zzaab;
        encState.zzadl = encState.zzaah & ~encState.zzzl;
        encState.zzadl = encState.zzaci ^ encState.zzadl;
        encState.zzafa = encState.zzadl ^ encState.zzafa;
        encState.zzafa = encState.zzyv & encState.zzafa;
        encState.zzaah = encState.zzabw & ~encState.zzaah;
        encState.zzaah = encState.zzzl | encState.zzaah;
        encState.zzacc = encState.zzaah ^ encState.zzacc;
        encState.zzacc = encState.zzyv & encState.zzacc;
        encState.zzacc = encState.zzabg ^ encState.zzacc;
        // zzacc is read twice, into zzaey (with zzaba added next) and into zzael, so both reads
        // must precede the later rewrite of zzacc.
        encState.zzaey = encState.zzacc ^ encState.zzaey;
        encState.zzaey = encState.zzaey ^ encState.zzaba;
        encState.zzael = encState.zzacc ^ encState.zzael;
        // First of many folds of a fresh value into a field's own prior content; zzacu's old bits
        // survive XORed with the new zzael, and XORing the same zzael again would restore them.
        encState.zzacu = encState.zzael ^ encState.zzacu;
        encState.zzael = encState.zzzl | encState.zzabw;
        encState.zzael = encState.zzabw ^ encState.zzael;
        encState.zzael = encState.zzzt | encState.zzael;
        encState.zzael = encState.zzadt ^ encState.zzael;
        encState.zzafa = encState.zzael ^ encState.zzafa;
        // zzafa is read by this AND and by the OR two lines down; the OR overwrites zzafa, so
        // these lines keep their order. Each result is XORed with zzyt and folded into zzaej and
        // zzzy respectively.
        encState.zzael = encState.zzadh & encState.zzafa;
        encState.zzael = encState.zzyt ^ encState.zzael;
        encState.zzaej = encState.zzael ^ encState.zzaej;
        encState.zzafa = encState.zzadh | encState.zzafa;
        encState.zzafa = encState.zzyt ^ encState.zzafa;
        encState.zzzy = encState.zzafa ^ encState.zzzy;
        // A new strand begins, working from zzyy, zzado, zzyq and zzzw; zzack is cleared where
        // zzyy is set before zzado is XORed in.
        encState.zzack = encState.zzack & ~encState.zzyy;
        encState.zzack = encState.zzado ^ encState.zzack;
        // This AND is read by the two zzyy masks below and by the update of zzado itself; that
        // self-update replaces the value, so it must stay after the other two reads.
        encState.zzado = encState.zzyq & encState.zzzw;
        encState.zzaez = encState.zzado ^ encState.zzaez;
        encState.zzaee = encState.zzaez ^ encState.zzaee;
        encState.zzaee = encState.zzzo & encState.zzaee;
        encState.zzaee = encState.zzack ^ encState.zzaee;
        encState.zzaee = encState.zzaee & encState.zzaba;
        encState.zzack = encState.zzyy & ~encState.zzado;
        encState.zzack = encState.zzaav ^ encState.zzack;
        // zzaav was read into zzack on the line above before being replaced here, so these two
        // lines cannot swap.
        encState.zzaav = encState.zzyy & encState.zzado;
        encState.zzaav = encState.zzaby ^ encState.zzaav;
        encState.zzaav = encState.zzzo & ~encState.zzaav;
        encState.zzaav = encState.zzack ^ encState.zzaav;
        encState.zzace = encState.zzaav ^ encState.zzace;
        // zzaaf takes the new zzace in its own XOR and then masks zzaan, zzabr, zzaet and zzabo,
        // each of which ANDs zzaaf with its own old value or that value's complement and then XORs
        // in one other field.
        encState.zzaaf = encState.zzace ^ encState.zzaaf;
        encState.zzaan = encState.zzaaf & ~encState.zzaan;
        encState.zzaan = encState.zzacd ^ encState.zzaan;
        encState.zzaaa = encState.zzaan ^ encState.zzaaa;
        encState.zzabr = encState.zzaaf & encState.zzabr;
        encState.zzabr = encState.zzaex ^ encState.zzabr;
        encState.zzacr = encState.zzabr ^ encState.zzacr;
        encState.zzaet = encState.zzaaf & ~encState.zzaet;
        encState.zzaet = encState.zzaax ^ encState.zzaet;
        encState.zzze = encState.zzaet ^ encState.zzze;
        encState.zzabo = encState.zzaaf & ~encState.zzabo;
        encState.zzabo = encState.zzaec ^ encState.zzabo;
        // zzyq is XORed in after zzaec, so zzabo carries one more term than its neighbours in this
        // pattern.
        encState.zzabo = encState.zzabo ^ encState.zzyq;
        // zzado still holds the AND of zzyq and zzzw made above; this is the step that finally
        // replaces it.
        encState.zzado = encState.zzyy & ~encState.zzado;
        encState.zzado = encState.zzaeh ^ encState.zzado;
        encState.zzado = encState.zzzo & ~encState.zzado;
        encState.zzado = encState.zzaem ^ encState.zzado;
        encState.zzaee = encState.zzado ^ encState.zzaee;
        // zzzv is folded from zzaee and then drives the steps down to the fold into zzadk, mostly
        // through zzaee = zzaad XOR zzzv and masks with zzaal and zzaat.
        encState.zzzv = encState.zzaee ^ encState.zzzv;
        encState.zzaee = encState.zzaad ^ encState.zzzv;
        encState.zzaem = encState.zzaal & ~encState.zzaee;
        encState.zzaeh = encState.zzaal & encState.zzaee;
        // Equivalent to zzaee AND NOT zzaal: XORing zzaee with its overlap with zzaal clears that
        // overlap. Example: zzaee=1100, zzaal=1010 gives 1100^1000=0100.
        encState.zzaeh = encState.zzaee ^ encState.zzaeh;
        encState.zzaec = encState.zzaal & ~encState.zzaee;
        // Equivalent to zzaee OR zzaal, since XORing zzaee with the part of zzaal outside it only
        // adds bits: 1100 with 1010 gives 1100^0010=1110. The mask on the next line reads this
        // value before zzaec changes again.
        encState.zzaec = encState.zzaee ^ encState.zzaec;
        encState.zzaee = encState.zzaat & ~encState.zzaec;
        encState.zzaec = encState.zzaec ^ encState.zzaat;
        encState.zzaet = encState.zzzv & ~encState.zzaad;
        encState.zzadc = encState.zzaet ^ encState.zzadc;
        encState.zzaax = encState.zzaat & ~encState.zzadc;
        encState.zzabr = encState.zzzv & ~encState.zzaet;
        encState.zzaex = encState.zzaal & ~encState.zzabr;
        encState.zzaex = encState.zzzv ^ encState.zzaex;
        encState.zzabr = encState.zzaal & ~encState.zzabr;
        // The same AND, zzaal AND NOT zzzv, is stored into zzaan, zzacd and zzace because each
        // copy is later altered differently: zzaan with zzaav, zzacd with zzaad, zzace with zzaan.
        encState.zzaan = encState.zzaal & ~encState.zzzv;
        encState.zzacd = encState.zzaal & ~encState.zzzv;
        encState.zzacd = encState.zzaad ^ encState.zzacd;
        encState.zzacd = encState.zzaat | encState.zzacd;
        encState.zzace = encState.zzaal & ~encState.zzzv;
        encState.zzaav = encState.zzaad & encState.zzzv;
        encState.zzack = encState.zzaav & ~encState.zzaat;
        encState.zzack = encState.zzaem ^ encState.zzack;
        encState.zzack = encState.zzabb | encState.zzack;
        encState.zzaan = encState.zzaav ^ encState.zzaan;
        encState.zzaby = encState.zzaan & ~encState.zzaat;
        encState.zzaby = encState.zzadc ^ encState.zzaby;
        encState.zzaby = encState.zzaby & ~encState.zzabb;
        encState.zzaan = encState.zzaan & encState.zzaat;
        encState.zzaan = encState.zzabh ^ encState.zzaan;
        encState.zzaan = encState.zzaan & ~encState.zzabb;
        encState.zzaan = encState.zzaax ^ encState.zzaan;
        encState.zzaan = encState.zzacb & encState.zzaan;
        encState.zzaax = encState.zzaal & encState.zzaav;
        encState.zzaax = encState.zzaad ^ encState.zzaax;
        // zzabh and zzaax get identical values; zzabh later joins zzabr and zzaax joins zzacq, so
        // each copy goes its own way.
        encState.zzabh = encState.zzaax & encState.zzaat;
        encState.zzaax = encState.zzaax & encState.zzaat;
        encState.zzaav = encState.zzaal & encState.zzaav;
        encState.zzadc = encState.zzaad & ~encState.zzzv;
        encState.zzaez = encState.zzaat & ~encState.zzadc;
        encState.zzaez = encState.zzaeh ^ encState.zzaez;
        encState.zzack = encState.zzaez ^ encState.zzack;
        encState.zzaez = encState.zzaal & ~encState.zzadc;
        encState.zzaez = encState.zzaet ^ encState.zzaez;
        encState.zzaee = encState.zzaez ^ encState.zzaee;
        // zzacw and then zzaau are folded in turn, with zzaan, freshly masked by zzacb, XORed in
        // between them.
        encState.zzacw = encState.zzaee ^ encState.zzacw;
        encState.zzaan = encState.zzacw ^ encState.zzaan;
        encState.zzaau = encState.zzaan ^ encState.zzaau;
        encState.zzadc = encState.zzaal & encState.zzadc;
        encState.zzaan = encState.zzzv | encState.zzaad;
        encState.zzabr = encState.zzaan ^ encState.zzabr;
        encState.zzacd = encState.zzabr ^ encState.zzacd;
        encState.zzacd = encState.zzabb | encState.zzacd;
        encState.zzacd = encState.zzaec ^ encState.zzacd;
        encState.zzabh = encState.zzabr ^ encState.zzabh;
        encState.zzabr = encState.zzaal & ~encState.zzaan;
        encState.zzabr = encState.zzabr & encState.zzaat;
        encState.zzabr = encState.zzadc ^ encState.zzabr;
        encState.zzaby = encState.zzabr ^ encState.zzaby;
        encState.zzaby = encState.zzacb & ~encState.zzaby;
        encState.zzaby = encState.zzack ^ encState.zzaby;
        encState.zzaby = encState.zzaby ^ encState.zzyy;
        // Uses zzaby right after it absorbed zzyy, pairing it with the zzabo built in the zzaaf
        // stage.
        encState.zzack = encState.zzaby & ~encState.zzabo;
        encState.zzacq = encState.zzaan ^ encState.zzacq;
        encState.zzaax = encState.zzacq ^ encState.zzaax;
        encState.zzacq = encState.zzaal & ~encState.zzaan;
        encState.zzacq = encState.zzaet ^ encState.zzacq;
        encState.zzaav = encState.zzaan ^ encState.zzaav;
        encState.zzaav = encState.zzaat & ~encState.zzaav;
        encState.zzaav = encState.zzaem ^ encState.zzaav;
        encState.zzace = encState.zzaan ^ encState.zzace;
        encState.zzaan = encState.zzaat & ~encState.zzace;
        encState.zzaan = encState.zzaex ^ encState.zzaan;
        encState.zzaan = encState.zzabb | encState.zzaan;
        encState.zzaan = encState.zzaav ^ encState.zzaan;
        encState.zzaan = encState.zzacb & encState.zzaan;
        encState.zzace = encState.zzaat & ~encState.zzace;
        encState.zzace = encState.zzacq ^ encState.zzace;
        encState.zzace = encState.zzace & ~encState.zzabb;
        encState.zzace = encState.zzaax ^ encState.zzace;
        encState.zzace = encState.zzacb & ~encState.zzace;
        encState.zzace = encState.zzacd ^ encState.zzace;
        // zzza is folded from the long zzace chain; zzace is reset just below for the last strand
        // of this stage.
        encState.zzza = encState.zzace ^ encState.zzza;
        encState.zzace = encState.zzaat & encState.zzzv;
        encState.zzace = encState.zzaeh ^ encState.zzace;
        encState.zzace = encState.zzabb | encState.zzace;
        encState.zzace = encState.zzabh ^ encState.zzace;
        encState.zzaan = encState.zzace ^ encState.zzaan;
        // zzadk closes the zzzv stage; the lines that follow start from zzzz, zzyq and zzaaq
        // instead.
        encState.zzadk = encState.zzaan ^ encState.zzadk;
        // Builds zzaaz by folds into zzade and then zzaaz itself; nearly every line down to the
        // fold into zzaao reads zzaaz as an operand or mask.
        encState.zzzz = encState.zzyq | encState.zzzz;
        encState.zzzz = encState.zzaaq ^ encState.zzzz;
        encState.zzade = encState.zzzz ^ encState.zzade;
        encState.zzaaz = encState.zzade ^ encState.zzaaz;
        // By the OR-then-XOR identity, zzade becomes zzaaz XOR (zzzf AND zzaaz AND NOT zzyx): for
        // zzaaz=1100, zzyx=1010, zzzf=1111 the inner part is 0100 and the result 1000.
        encState.zzade = encState.zzaaz | encState.zzyx;
        encState.zzade = encState.zzyx ^ encState.zzade;
        encState.zzade = encState.zzzf & encState.zzade;
        encState.zzade = encState.zzaaz ^ encState.zzade;
        encState.zzzz = encState.zzabc & ~encState.zzaaz;
        encState.zzzz = encState.zzzd ^ encState.zzzz;
        encState.zzaaq = encState.zzzt & ~encState.zzaaz;
        encState.zzaaq = encState.zzabc ^ encState.zzaaq;
        encState.zzaan = encState.zzaar & encState.zzaaq;
        encState.zzace = encState.zzaar & ~encState.zzaaq;
        encState.zzabh = encState.zzabc & ~encState.zzaaz;
        encState.zzabh = encState.zzabh & ~encState.zzaar;
        encState.zzabh = encState.zzyx & ~encState.zzabh;
        encState.zzaeh = encState.zzaad & ~encState.zzaaz;
        encState.zzaeh = encState.zzaeh & ~encState.zzzv;
        // This read of zzady must come before the later step that rewrites zzady from its own
        // value, or zzacd would take the new value.
        encState.zzacd = encState.zzaaz | encState.zzady;
        encState.zzacd = encState.zzadm ^ encState.zzacd;
        encState.zzaax = encState.zzabd & ~encState.zzaaz;
        encState.zzaax = encState.zzadx ^ encState.zzaax;
        encState.zzaax = encState.zzzf & ~encState.zzaax;
        encState.zzacq = encState.zzzd & ~encState.zzaaz;
        encState.zzacq = encState.zzaab ^ encState.zzacq;
        encState.zzacq = encState.zzaar & ~encState.zzacq;
        encState.zzacq = encState.zzzz ^ encState.zzacq;
        encState.zzacq = encState.zzyx & encState.zzacq;
        encState.zzzz = encState.zzaaz | encState.zzaab;
        encState.zzzz = encState.zzyr ^ encState.zzzz;
        encState.zzaan = encState.zzzz ^ encState.zzaan;
        encState.zzzz = encState.zzabc & ~encState.zzaaz;
        encState.zzzz = encState.zzaab ^ encState.zzzz;
        encState.zzzz = encState.zzaar & ~encState.zzzz;
        encState.zzaav = encState.zzaad & ~encState.zzaaz;
        encState.zzaav = encState.zzabd ^ encState.zzaav;
        encState.zzaav = encState.zzaav & encState.zzzf;
        encState.zzaav = encState.zzaeb ^ encState.zzaav;
        encState.zzabd = encState.zzaaz | encState.zzadm;
        encState.zzabd = encState.zzyx ^ encState.zzabd;
        encState.zzaex = encState.zzzf | encState.zzabd;
        encState.zzaex = encState.zzaeb ^ encState.zzaex;
        encState.zzaex = encState.zzaex & ~encState.zzzv;
        encState.zzabd = encState.zzabd & ~encState.zzzf;
        encState.zzady = encState.zzady & ~encState.zzaaz;
        encState.zzady = encState.zzaad ^ encState.zzady;
        encState.zzady = encState.zzzf & ~encState.zzady;
        encState.zzady = encState.zzacd ^ encState.zzady;
        encState.zzady = encState.zzzv | encState.zzady;
        // zzaed is read here and again by its own OR with zzaaz a few lines on; zzaam is refreshed
        // in the same OR-with-zzaaz shape between them.
        encState.zzacd = encState.zzaaz | encState.zzaed;
        encState.zzacd = encState.zzabc ^ encState.zzacd;
        encState.zzaem = encState.zzaab ^ encState.zzaaz;
        encState.zzaam = encState.zzaaz | encState.zzaam;
        encState.zzaam = encState.zzyx ^ encState.zzaam;
        encState.zzaed = encState.zzaaz | encState.zzaed;
        encState.zzaed = encState.zzzd ^ encState.zzaed;
        encState.zzace = encState.zzaed ^ encState.zzace;
        encState.zzaed = encState.zzaeb & ~encState.zzaaz;
        encState.zzaed = encState.zzaeb ^ encState.zzaed;
        encState.zzaed = encState.zzaed & ~encState.zzzf;
        encState.zzaed = encState.zzzv | encState.zzaed;
        encState.zzaet = encState.zzzt & ~encState.zzaaz;
        encState.zzaet = encState.zzzr ^ encState.zzaet;
        encState.zzaet = encState.zzaar & ~encState.zzaet;
        encState.zzzr = encState.zzzt ^ encState.zzaaz;
        encState.zzabs = encState.zzzr ^ encState.zzabs;
        encState.zzacq = encState.zzabs ^ encState.zzacq;
        encState.zzaeb = encState.zzaaz | encState.zzaeb;
        encState.zzaeb = encState.zzabl ^ encState.zzaeb;
        encState.zzaeb = encState.zzzv | encState.zzaeb;
        encState.zzaeb = encState.zzaam ^ encState.zzaeb;
        encState.zzaeb = encState.zzzn | encState.zzaeb;
        // zzacs is masked by zzaaz using its own old value, then by zzaar, before zzaem is XORed
        // in.
        encState.zzacs = encState.zzacs & ~encState.zzaaz;
        encState.zzacs = encState.zzaab ^ encState.zzacs;
        encState.zzacs = encState.zzaar & ~encState.zzacs;
        encState.zzacs = encState.zzaem ^ encState.zzacs;
        // zzadx, zzaax, zzady and zzaeb are XORed in sequence so that zzaao receives the combined
        // result; each line's output is the next line's second operand.
        encState.zzadx = encState.zzadx ^ encState.zzaaz;
        encState.zzaax = encState.zzadx ^ encState.zzaax;
        encState.zzady = encState.zzaax ^ encState.zzady;
        encState.zzaeb = encState.zzady ^ encState.zzaeb;
        encState.zzaao = encState.zzaeb ^ encState.zzaao;

        // The same OR of zzaao and zzzy is written to zzaeb, zzady and zzaax; later each is XORed
        // with a different term, zzabh, zzaez and zzyu respectively, so all three copies are
        // needed.
        encState.zzaeb = encState.zzaao | encState.zzzy;
        encState.zzady = encState.zzaao | encState.zzzy;
        encState.zzaax = encState.zzaao | encState.zzzy;
        // zzadx keeps the bits of zzzy missing from zzaao; for example 1010 and 0011 give 1000.
        encState.zzadx = encState.zzzy & ~encState.zzaao;
        // zzabq absorbs zzaaz; its AND with zzaar is taken into zzaem here and again further down,
        // after the first copy has been merged into zzacd.
        encState.zzabq = encState.zzabq ^ encState.zzaaz;
        encState.zzaem = encState.zzaar & encState.zzabq;
        encState.zzaem = encState.zzacd ^ encState.zzaem;
        encState.zzacd = encState.zzyx & ~encState.zzaem;
        encState.zzacd = encState.zzaem ^ encState.zzacd;
        encState.zzacd = encState.zzacd & ~encState.zzaaj;
        encState.zzaem = encState.zzaar & encState.zzabq;
        encState.zzaem = encState.zzzr ^ encState.zzaem;
        encState.zzaem = encState.zzyx & encState.zzaem;
        encState.zzaem = encState.zzacs ^ encState.zzaem;
        encState.zzacd = encState.zzaem ^ encState.zzacd;
        // zzys receives the fold; later stages mask zzadv and zzzo with zzys, so any change here
        // reaches them.
        encState.zzys = encState.zzacd ^ encState.zzys;

        // zzabq is reused from here, first merged with zzaar and then kept only outside zzyx.
        encState.zzabq = encState.zzabq | encState.zzaar;
        encState.zzabq = encState.zzyx & ~encState.zzabq;
        encState.zzacd = encState.zzaaz | encState.zzadm;
        encState.zzacd = encState.zzacd & ~encState.zzzv;
        encState.zzacd = encState.zzade ^ encState.zzacd;
        encState.zzacd = encState.zzacd & ~encState.zzzn;
        encState.zzade = encState.zzaaz | encState.zzabc;
        encState.zzade = encState.zzzt ^ encState.zzade;
        encState.zzzz = encState.zzade ^ encState.zzzz;
        encState.zzabh = encState.zzzz ^ encState.zzabh;
        encState.zzacf = encState.zzade ^ encState.zzacf;
        encState.zzacf = encState.zzyx & ~encState.zzacf;
        encState.zzacf = encState.zzace ^ encState.zzacf;
        encState.zzace = encState.zzaaz | encState.zzadm;
        encState.zzace = encState.zzadm ^ encState.zzace;
        encState.zzaeh = encState.zzace ^ encState.zzaeh;
        encState.zzaeh = encState.zzaeh | encState.zzzn;
        encState.zzace = encState.zzaaz | encState.zzzt;
        encState.zzace = encState.zzaar & ~encState.zzace;
        encState.zzace = encState.zzzd ^ encState.zzace;
        encState.zzace = encState.zzyx & ~encState.zzace;
        encState.zzace = encState.zzaab ^ encState.zzace;
        encState.zzace = encState.zzace | encState.zzaaj;
        encState.zzace = encState.zzacq ^ encState.zzace;
        // zzzm is folded and then paired with zzze: zzace keeps zzze's bits outside zzzm, zzacq
        // their XOR.
        encState.zzzm = encState.zzace ^ encState.zzzm;

        encState.zzace = encState.zzze & ~encState.zzzm;
        encState.zzacq = encState.zzzm ^ encState.zzze;
        encState.zzzd = encState.zzaar & ~encState.zzaaz;
        encState.zzzd = encState.zzaaq ^ encState.zzzd;
        encState.zzabq = encState.zzzd ^ encState.zzabq;
        encState.zzabq = encState.zzaaj | encState.zzabq;
        encState.zzabq = encState.zzabh ^ encState.zzabq;
        // zzyu is folded; the block that follows derives many combinations of zzyu, zzzy and
        // zzaao, several repeated into fields that are later changed separately.
        encState.zzyu = encState.zzabq ^ encState.zzyu;
        encState.zzabq = encState.zzyu & ~encState.zzaao;
        encState.zzabh = encState.zzyu & ~encState.zzzy;
        encState.zzzd = encState.zzabh & ~encState.zzaao;
        encState.zzaaq = encState.zzabh & ~encState.zzaao;
        encState.zzade = encState.zzabh & ~encState.zzaao;
        // (zzaao OR zzyu) XOR zzyu equals zzaao AND NOT zzyu: 0110 and 0011 give 0111^0011=0100.
        encState.zzzz = encState.zzaao | encState.zzyu;
        encState.zzzz = encState.zzyu ^ encState.zzzz;
        encState.zzaem = encState.zzzy ^ encState.zzyu;
        encState.zzacs = encState.zzaem & ~encState.zzaao;
        encState.zzabq = encState.zzaem ^ encState.zzabq;
        encState.zzzr = encState.zzaem & ~encState.zzaao;
        encState.zzaem = encState.zzaao | encState.zzaem;
        encState.zzaem = encState.zzzy ^ encState.zzaem;
        encState.zzaax = encState.zzyu ^ encState.zzaax;
        encState.zzabl = encState.zzaao | encState.zzyu;
        encState.zzabl = encState.zzabh ^ encState.zzabl;
        encState.zzabs = encState.zzyu ^ encState.zzaao;
        encState.zzabr = encState.zzyu & ~encState.zzaao;
        encState.zzadc = encState.zzyu & ~encState.zzaao;
        encState.zzaec = encState.zzzy | encState.zzyu;
        encState.zzadx = encState.zzaec ^ encState.zzadx;
        encState.zzacw = encState.zzaao | encState.zzaec;
        encState.zzacw = encState.zzabh ^ encState.zzacw;
        encState.zzade = encState.zzaec ^ encState.zzade;
        encState.zzadc = encState.zzaec ^ encState.zzadc;
        // zzaec holds zzzy OR zzyu, so masking with NOT zzyu leaves zzzy AND NOT zzyu; zzabh then
        // feeds the update of zzaeb.
        encState.zzabh = encState.zzaec & ~encState.zzyu;
        encState.zzaeb = encState.zzabh ^ encState.zzaeb;
        encState.zzabh = encState.zzaao | encState.zzaec;
        encState.zzaee = encState.zzaao | encState.zzyu;
        // zzaez passes through three forms: zzzy AND NOT zzyu here, then zzzy AND zzyu, then zzyu
        // masked by that, which is zzyu AND NOT zzzy; each form is read before the next replaces
        // it.
        encState.zzaez = encState.zzzy & ~encState.zzyu;
        encState.zzafa = encState.zzaez & ~encState.zzaao;
        encState.zzafa = encState.zzzy ^ encState.zzafa;
        encState.zzabr = encState.zzaez ^ encState.zzabr;
        encState.zzyt = encState.zzaez & ~encState.zzaao;
        encState.zzyt = encState.zzaec ^ encState.zzyt;
        encState.zzzr = encState.zzaez ^ encState.zzzr;
        encState.zzaez = encState.zzzy & encState.zzyu;
        encState.zzacs = encState.zzaez ^ encState.zzacs;
        encState.zzady = encState.zzaez ^ encState.zzady;
        encState.zzaaq = encState.zzaez ^ encState.zzaaq;
        encState.zzael = encState.zzaao | encState.zzaez;
        encState.zzael = encState.zzzy ^ encState.zzael;
        encState.zzaez = encState.zzyu & ~encState.zzaez;
        encState.zzadt = encState.zzadm & ~encState.zzaaz;
        encState.zzadt = encState.zzaad ^ encState.zzadt;
        encState.zzacx = encState.zzadt ^ encState.zzacx;
        encState.zzacx = encState.zzacx & ~encState.zzzv;
        encState.zzacx = encState.zzaav ^ encState.zzacx;
        encState.zzacx = encState.zzzn | encState.zzacx;
        encState.zzabd = encState.zzadt ^ encState.zzabd;
        encState.zzaex = encState.zzabd ^ encState.zzaex;
        encState.zzaeh = encState.zzaex ^ encState.zzaeh;
        // zzadi is folded and then cleared out of zzyu and zzaau to form zzaeh and zzaex.
        encState.zzadi = encState.zzaeh ^ encState.zzadi;
        encState.zzaeh = encState.zzyu & ~encState.zzadi;
        encState.zzaex = encState.zzaau & ~encState.zzadi;
        // zzyr is refreshed from its own value masked by zzaaz; after zzaet absorbs it and zzzg is
        // XORed in, zzaet is combined with zzabo and zzaby into zzacf, zzaan and zzyr.
        encState.zzyr = encState.zzyr & ~encState.zzaaz;
        encState.zzyr = encState.zzabc ^ encState.zzyr;
        encState.zzaet = encState.zzyr ^ encState.zzaet;
        encState.zzaet = encState.zzyx & encState.zzaet;
        encState.zzaet = encState.zzaan ^ encState.zzaet;
        encState.zzaet = encState.zzaaj | encState.zzaet;
        encState.zzaet = encState.zzacf ^ encState.zzaet;
        encState.zzaet = encState.zzaet ^ encState.zzzg;
        encState.zzacf = encState.zzabo | encState.zzaet;
        encState.zzaan = encState.zzaet & ~encState.zzabo;
        encState.zzyr = encState.zzaby | encState.zzaet;
        // zzadm is cleared by zzaaz and zzzf, XORed with zzaaz, widened with zzzv, and folded
        // through zzacd into zzzw.
        encState.zzadm = encState.zzadm & ~encState.zzaaz;
        encState.zzadm = encState.zzadm & ~encState.zzzf;
        encState.zzadm = encState.zzaaz ^ encState.zzadm;
        encState.zzadm = encState.zzzv | encState.zzadm;
        encState.zzadm = encState.zzacp ^ encState.zzadm;
        encState.zzacd = encState.zzadm ^ encState.zzacd;
        encState.zzzw = encState.zzacd ^ encState.zzzw;
        encState.zzacd = encState.zzaad & ~encState.zzaaz;
        encState.zzacd = encState.zzyx ^ encState.zzacd;
        encState.zzacd = encState.zzacd & ~encState.zzzf;
        encState.zzacd = encState.zzaam ^ encState.zzacd;
        encState.zzaed = encState.zzacd ^ encState.zzaed;
        // zzaed and zzacx are chained into zzaas, and the new zzaas is then ORed with zzaey into
        // zzacx.
        encState.zzacx = encState.zzaed ^ encState.zzacx;
        encState.zzaas = encState.zzacx ^ encState.zzaas;
        encState.zzacx = encState.zzaas | encState.zzaey;

        // Builds zzyz from zzaep, zzzh, zzaba and zzabe and folds it; zzyz is the main input down
        // to the fold into zzzu.
        encState.zzaep = encState.zzaep & ~encState.zzyq;
        encState.zzaep = encState.zzzh ^ encState.zzaep;
        encState.zzaep = encState.zzaba & encState.zzaep;
        encState.zzaep = encState.zzabe ^ encState.zzaep;
        encState.zzyz = encState.zzaep ^ encState.zzyz;
        encState.zzaep = encState.zzaei ^ encState.zzyz;
        // zzyz AND NOT zzadu is computed four times, into zzabe, zzacd and twice into zzabc,
        // because each result is modified before the next copy is needed.
        encState.zzabe = encState.zzyz & ~encState.zzadu;
        // zzzh and the next zzabe split one value by zzacb, zzzh keeping the bits inside it and
        // zzabe those outside; zzzh is taken first because zzabe is replaced next.
        encState.zzzh = encState.zzacb & encState.zzabe;
        encState.zzabe = encState.zzacb & ~encState.zzabe;
        encState.zzabe = encState.zzaer ^ encState.zzabe;
        encState.zzabe = encState.zzacy & encState.zzabe;

        encState.zzaed = encState.zzyz & ~encState.zzadb;
        encState.zzaed = encState.zzadu ^ encState.zzaed;
        encState.zzaed = encState.zzacb & encState.zzaed;

        encState.zzacd = encState.zzyz & ~encState.zzadu;
        encState.zzacd = encState.zzadb ^ encState.zzacd;
        encState.zzaam = encState.zzacb & encState.zzacd;
        encState.zzaam = encState.zzaep ^ encState.zzaam;
        encState.zzabe = encState.zzaam ^ encState.zzabe;
        encState.zzaam = encState.zzacb | encState.zzacd;
        encState.zzaam = encState.zzacy & encState.zzaam;

        // zzadm and zzaep receive the same AND with zzacb; zzaep is later XORed with zzabc while
        // zzadm waits to absorb zzaei.
        encState.zzaep = encState.zzyz & encState.zzadu;
        encState.zzaep = encState.zzabt ^ encState.zzaep;
        encState.zzadm = encState.zzacb & encState.zzaep;
        encState.zzaep = encState.zzacb & encState.zzaep;
        encState.zzacp = encState.zzyz & encState.zzadu;
        encState.zzacp = encState.zzadb ^ encState.zzacp;
        encState.zzacp = encState.zzacb & ~encState.zzacp;
        encState.zzabc = encState.zzyz & ~encState.zzadu;
        encState.zzabc = encState.zzabt ^ encState.zzabc;
        encState.zzaep = encState.zzabc ^ encState.zzaep;
        encState.zzaep = encState.zzacy & ~encState.zzaep;
        encState.zzabc = encState.zzyz & ~encState.zzadu;
        encState.zzabc = encState.zzaer ^ encState.zzabc;
        encState.zzabc = encState.zzacb & encState.zzabc;
        encState.zzabc = encState.zzacy & ~encState.zzabc;

        // zzabt is reset to zzaer XOR zzyz and feeds zzaed before being masked by zzacb, so the
        // XOR into zzaed must come first.
        encState.zzabt = encState.zzaer ^ encState.zzyz;
        encState.zzaed = encState.zzabt ^ encState.zzaed;

        encState.zzabt = encState.zzabt & ~encState.zzacb;
        encState.zzaca = encState.zzyz & ~encState.zzaca;
        encState.zzaca = encState.zzaer ^ encState.zzaca;
        encState.zzabt = encState.zzaca ^ encState.zzabt;
        encState.zzabt = encState.zzacy & encState.zzabt;
        encState.zzabt = encState.zzaed ^ encState.zzabt;
        encState.zzabt = encState.zzabb | encState.zzabt;

        // zzaed restarts and reads zzaca in its final XOR before zzaca is reassigned on the next
        // line.
        encState.zzaed = encState.zzadu ^ encState.zzyz;
        encState.zzaed = encState.zzacb & encState.zzaed;
        encState.zzaed = encState.zzaca ^ encState.zzaed;

        encState.zzaca = encState.zzyz & ~encState.zzabi;
        encState.zzzh = encState.zzaca ^ encState.zzzh;
        encState.zzaep = encState.zzzh ^ encState.zzaep;
        encState.zzaep = encState.zzaep & encState.zzabb;

        // zzaei is masked with its own complement against zzyz; the result seeds zzadz, which is
        // folded into zzaae, and zzadm.
        encState.zzaei = encState.zzyz & ~encState.zzaei;
        encState.zzaei = encState.zzabi ^ encState.zzaei;
        encState.zzadz = encState.zzaei ^ encState.zzadz;
        encState.zzadz = encState.zzacy & ~encState.zzadz;
        encState.zzadz = encState.zzabb & ~encState.zzadz;
        encState.zzadz = encState.zzabe ^ encState.zzadz;
        encState.zzaae = encState.zzadz ^ encState.zzaae;

        encState.zzadm = encState.zzaei ^ encState.zzadm;
        encState.zzadm = encState.zzacy & encState.zzadm;
        encState.zzadm = encState.zzaed ^ encState.zzadm;
        encState.zzadm = encState.zzadm & encState.zzabb;

        // zzadu XOR (zzyz AND zzadu) is zzadu AND NOT zzyz, which is then kept outside zzacb and
        // XORed with zzacd.
        encState.zzaed = encState.zzyz & encState.zzadu;
        encState.zzaed = encState.zzadu ^ encState.zzaed;
        encState.zzaed = encState.zzacb & ~encState.zzaed;
        encState.zzaed = encState.zzacd ^ encState.zzaed;

        // zzabc here is the value XORed into zzabt further down; nothing in between rewrites it,
        // and inserting such a write would change that later step.
        encState.zzabc = encState.zzaed ^ encState.zzabc;
        encState.zzadm = encState.zzabc ^ encState.zzadm;
        encState.zzzu = encState.zzadm ^ encState.zzzu;

        encState.zzadm = encState.zzzu & ~encState.zzzm;
        // zzzu AND NOT (zzzu AND NOT zzzm) simplifies to zzzu AND zzzm; with zzzu=1100 and
        // zzzm=1010 the inner mask is 0100 and the result 1000.
        encState.zzaed = encState.zzzu & ~encState.zzadm;
        encState.zzaed = encState.zzaed ^ encState.zzze;

        encState.zzacd = encState.zzaey | encState.zzzu;
        encState.zzaei = encState.zzaas | encState.zzacd;
        encState.zzadz = encState.zzzu & ~encState.zzaey;
        // Same reduction as for zzaed above: zzabe equals zzzu AND zzaey.
        encState.zzabe = encState.zzzu & ~encState.zzadz;

        encState.zzabi = encState.zzze & ~encState.zzzu;
        // zzzh takes three successive forms in this block: zzzu AND zzzm here, zzzm AND NOT zzzu
        // later, and zzze AND NOT zzzu after that; each is consumed by the lines right after it.
        encState.zzzh = encState.zzzu & encState.zzzm;
        encState.zzabi = encState.zzzh ^ encState.zzabi;
        encState.zzaca = encState.zzze & encState.zzzh;

        encState.zzaer = encState.zzaey ^ encState.zzzu;
        // zzabd, zzadt, zzacc and zzacz all start from zzze AND zzzu and each XORs a different
        // field, so the four copies cannot be merged.
        encState.zzabd = encState.zzze & encState.zzzu;
        encState.zzabd = encState.zzadm ^ encState.zzabd;
        encState.zzadt = encState.zzze & encState.zzzu;
        encState.zzadt = encState.zzzh ^ encState.zzadt;

        encState.zzzh = encState.zzzm & ~encState.zzzu;
        encState.zzaav = encState.zzzh | encState.zzzu;
        encState.zzaav = encState.zzaav ^ encState.zzze;

        encState.zzaca = encState.zzzh ^ encState.zzaca;

        encState.zzacc = encState.zzze & encState.zzzu;
        encState.zzacc = encState.zzzh ^ encState.zzacc;

        encState.zzzh = encState.zzze & ~encState.zzzu;
        encState.zzzh = encState.zzadm ^ encState.zzzh;

        encState.zzabg = encState.zzze & ~encState.zzzu;
        encState.zzaah = encState.zzaey & ~encState.zzzu;
        encState.zzadl = encState.zzzu | encState.zzaah;
        // zzaci, the XOR of zzzm and zzzu, seeds zzaek and zzabz through zzze masked without and
        // with it, zzabg by a direct XOR, and zzaeg through zzze AND zzaci.
        encState.zzaci = encState.zzzm ^ encState.zzzu;
        encState.zzaek = encState.zzze & ~encState.zzaci;
        encState.zzaek = encState.zzaci ^ encState.zzaek;
        encState.zzabz = encState.zzze & encState.zzaci;
        encState.zzabz = encState.zzaci ^ encState.zzabz;

        encState.zzabg = encState.zzaci ^ encState.zzabg;
        encState.zzaeg = encState.zzze & encState.zzaci;
        encState.zzaeg = encState.zzzu ^ encState.zzaeg;
        encState.zzacz = encState.zzze & encState.zzzu;
        encState.zzacz = encState.zzzm ^ encState.zzacz;

        encState.zzadn = encState.zzaey & encState.zzzu;

        // zzabt takes zzabc from the zzyz stage and is folded into zzzq; zzabx then restarts from
        // zzyz and runs through zzacp, zzaam and zzaep into zzzc.
        encState.zzabt = encState.zzabc ^ encState.zzabt;
        encState.zzzq = encState.zzabt ^ encState.zzzq;

        encState.zzabx = encState.zzyz & encState.zzabx;
        encState.zzabx = encState.zzadu ^ encState.zzabx;
        encState.zzacp = encState.zzabx ^ encState.zzacp;
        encState.zzaam = encState.zzacp ^ encState.zzaam;
        encState.zzaep = encState.zzaam ^ encState.zzaep;

        encState.zzzc = encState.zzaep ^ encState.zzzc;

        // zzaeh, built earlier from zzyu and zzadi, is cleared where the new zzzc is set, so both
        // stages must be complete.
        encState.zzaeh = encState.zzzc & ~encState.zzaeh;

        // Builds zzaeo from zzzg, zzyq, zzabf, zzyy, zzaco, zzaba and zzado and folds it; most
        // steps down to the fold into zzzk read zzaeo.
        encState.zzzg = encState.zzzg & encState.zzyq;
        encState.zzzg = encState.zzabf ^ encState.zzzg;
        encState.zzzg = encState.zzyy | encState.zzzg;
        encState.zzaco = encState.zzzg ^ encState.zzaco;
        encState.zzaco = encState.zzaco & ~encState.zzaba;
        encState.zzaco = encState.zzado ^ encState.zzaco;
        encState.zzaeo = encState.zzaco ^ encState.zzaeo;
        encState.zzaco = encState.zzaeo & ~encState.zzaev;
        // zzado and zzaco both become zzzj OR the zzaco just made; the second line reads zzaco
        // before replacing it, so the two values are equal.
        encState.zzado = encState.zzzj | encState.zzaco;
        encState.zzaco = encState.zzzj | encState.zzaco;
        encState.zzacg = encState.zzaeo & encState.zzacg;
        encState.zzacg = encState.zzafb ^ encState.zzacg;
        encState.zzacg = encState.zzabn & ~encState.zzacg;
        encState.zzaeu = encState.zzaeo & ~encState.zzaeu;
        encState.zzaeu = encState.zzafd ^ encState.zzaeu;
        // zzafd is replaced by zzaeo AND NOT zzaev; its earlier value was already consumed by
        // zzaeu on the line above.
        encState.zzafd = encState.zzaeo & ~encState.zzaev;
        encState.zzafd = encState.zzaev ^ encState.zzafd;
        encState.zzafd = encState.zzzj & encState.zzafd;
        encState.zzacm = encState.zzaeo & ~encState.zzacm;
        encState.zzacm = encState.zzada ^ encState.zzacm;
        encState.zzacm = encState.zzabn & ~encState.zzacm;

        encState.zzaen = encState.zzaen & ~encState.zzaeo;
        encState.zzada = encState.zzaeo & ~encState.zzzj;
        encState.zzafb = encState.zzaeo & encState.zzaev;

        encState.zzzg = encState.zzaeo & ~encState.zzabp;
        encState.zzzg = encState.zzacn ^ encState.zzzg;

        // zzyy is reused as scratch, taking zzaeo AND zzaeq before zzaeq itself is rebuilt further
        // down.
        encState.zzyy = encState.zzaeo & encState.zzaeq;

        encState.zzyy = encState.zzaef ^ encState.zzyy;
        encState.zzyy = encState.zzabn & ~encState.zzyy;

        encState.zzzs = encState.zzaeo & ~encState.zzzs;
        encState.zzzs = encState.zzabk ^ encState.zzzs;
        encState.zzzs = encState.zzabn & ~encState.zzzs;

        encState.zzzs = encState.zzaeu ^ encState.zzzs;

        // zzaev XOR (zzaeo AND zzaev) is zzaev AND NOT zzaeo, which is then kept only outside
        // zzzj.
        encState.zzaeu = encState.zzaeo & encState.zzaev;
        encState.zzaeu = encState.zzaev ^ encState.zzaeu;
        encState.zzaeu = encState.zzaeu & ~encState.zzzj;

        encState.zzabk = encState.zzaaw | encState.zzaeo;

        encState.zzabk = encState.zzacn ^ encState.zzabk;

        encState.zzyy = encState.zzabk ^ encState.zzyy;

        // zzabk runs through zzaew, zzabn, zzadj and zzadh, then absorbs zzzs and is folded into
        // zzaak.
        encState.zzabk = encState.zzaeo & encState.zzacn;
        encState.zzabk = encState.zzaew ^ encState.zzabk;
        encState.zzabk = encState.zzabn & encState.zzabk;

        encState.zzabk = encState.zzadj ^ encState.zzabk;
        encState.zzabk = encState.zzadh & ~encState.zzabk;
        encState.zzabk = encState.zzzs ^ encState.zzabk;

        encState.zzaak = encState.zzabk ^ encState.zzaak;

        // zzacl and zzadq each AND zzaeo with their own complement and XOR in zzaaw or zzaew;
        // zzadq then joins zzacg.
        encState.zzacl = encState.zzaeo & ~encState.zzacl;

        encState.zzacl = encState.zzaaw ^ encState.zzacl;

        encState.zzacl = encState.zzabn & encState.zzacl;

        encState.zzacl = encState.zzzg ^ encState.zzacl;

        encState.zzadq = encState.zzaeo & ~encState.zzadq;

        encState.zzadq = encState.zzaew ^ encState.zzadq;

        encState.zzacg = encState.zzadq ^ encState.zzacg;

        // zzaeq is finished through zzaes, zzadh and zzacg and folded into zzzk; the lines after
        // mix zzzk with zzyu, zzadi and zzzc.
        encState.zzaeq = encState.zzaeo & encState.zzaeq;

        encState.zzaeq = encState.zzaes ^ encState.zzaeq;

        encState.zzaeq = encState.zzadh & ~encState.zzaeq;

        encState.zzaeq = encState.zzacg ^ encState.zzaeq;

        encState.zzzk = encState.zzaeq ^ encState.zzzk;
        // zzaeq is reused several times as scratch, each time rebuilt from zzaes or zzzk and
        // consumed before the next rebuild; reordering any pair would mix two of these values.
        encState.zzaeq = encState.zzzk | encState.zzyu;
        encState.zzacg = encState.zzzk & ~encState.zzadi;
        encState.zzaes = encState.zzzk ^ encState.zzyu;
        encState.zzadq = encState.zzaes & ~encState.zzadi;
        encState.zzadq = encState.zzzk ^ encState.zzadq;
        encState.zzadq = encState.zzzc & ~encState.zzadq;
        encState.zzaew = encState.zzaes & ~encState.zzadi;
        encState.zzaew = encState.zzaeq ^ encState.zzaew;
        encState.zzaew = encState.zzzc & ~encState.zzaew;
        encState.zzaeq = encState.zzaes & ~encState.zzadi;
        encState.zzaeq = encState.zzyu ^ encState.zzaeq;
        encState.zzaeh = encState.zzaeq ^ encState.zzaeh;
        encState.zzacg = encState.zzaes ^ encState.zzacg;
        encState.zzacg = encState.zzzc & encState.zzacg;
        encState.zzaeq = encState.zzadi | encState.zzaes;
        encState.zzaeq = encState.zzzk ^ encState.zzaeq;
        encState.zzaew = encState.zzaeq ^ encState.zzaew;
        encState.zzaeq = encState.zzadi | encState.zzaes;
        encState.zzaeq = encState.zzaes ^ encState.zzaeq;
        // zzaes keeps the part of zzaeq inside zzzc and the next line the part outside; zzaes goes
        // first since zzaeq is overwritten next. With zzaeq=1110 and zzzc=1010 the parts are 1010
        // and 0100, whose OR is the original.
        encState.zzaes = encState.zzaeq & encState.zzzc;
        encState.zzaeq = encState.zzaeq & ~encState.zzzc;

        // zzzg, zzyu AND NOT zzzk, seeds zzaaw, zzabk, zzaes and zzzs before zzzg is rewritten
        // further down.
        encState.zzzg = encState.zzyu & ~encState.zzzk;
        encState.zzaaw = encState.zzadi | encState.zzzg;
        encState.zzabk = encState.zzzc & ~encState.zzzg;
        encState.zzaes = encState.zzzg ^ encState.zzaes;
        encState.zzaes = encState.zzaaa | encState.zzaes;
        encState.zzzs = encState.zzzg & ~encState.zzadi;
        // zzadj becomes (zzyu AND zzzk) XOR (zzadi OR zzzk) and is added into zzacg, which in turn
        // joins zzaes.
        encState.zzadj = encState.zzadi | encState.zzzk;
        encState.zzaef = encState.zzyu & encState.zzzk;
        encState.zzadj = encState.zzaef ^ encState.zzadj;

        encState.zzacg = encState.zzadj ^ encState.zzacg;
        encState.zzaes = encState.zzacg ^ encState.zzaes;

        encState.zzacg = encState.zzzk & ~encState.zzyu;
        encState.zzadj = encState.zzacg & ~encState.zzadi;
        encState.zzadj = encState.zzzg ^ encState.zzadj;
        encState.zzabk = encState.zzadj ^ encState.zzabk;

        encState.zzabk = encState.zzaaa | encState.zzabk;
        encState.zzabk = encState.zzaew ^ encState.zzabk;
        // Both lines read zzabk before the second replaces it: zzaew keeps zzadk's bits outside
        // zzabk, zzabk its own bits outside zzadk. Example: zzabk=1100, zzadk=1010 gives 0010 and
        // 0100.
        encState.zzaew = encState.zzadk & ~encState.zzabk;
        encState.zzabk = encState.zzabk & ~encState.zzadk;

        encState.zzadj = encState.zzzc & ~encState.zzacg;

        encState.zzadj = encState.zzzs ^ encState.zzadj;
        encState.zzadj = encState.zzadj & ~encState.zzaaa;

        encState.zzaaw = encState.zzacg ^ encState.zzaaw;
        encState.zzadq = encState.zzaaw ^ encState.zzadq;
        encState.zzadj = encState.zzadq ^ encState.zzadj;
        // zzadj is read by both the OR and the AND with zzadk; the OR result goes into zzzb first,
        // then zzadj is replaced by the AND and XORed with zzaes and zzabn.
        encState.zzadq = encState.zzadk | encState.zzadj;
        encState.zzadq = encState.zzaes ^ encState.zzadq;
        encState.zzzb = encState.zzadq ^ encState.zzzb;
        encState.zzadj = encState.zzadj & encState.zzadk;
        encState.zzadj = encState.zzaes ^ encState.zzadj;
        encState.zzadj = encState.zzadj ^ encState.zzabn;

        // zzaeq, finished with zzacg, zzaaa and zzaeh, is added into both zzabk and zzaew, which
        // are folded into zzaar and zzabb.
        encState.zzaeq = encState.zzacg ^ encState.zzaeq;
        encState.zzaeq = encState.zzaaa | encState.zzaeq;
        encState.zzaeq = encState.zzaeh ^ encState.zzaeq;

        encState.zzabk = encState.zzaeq ^ encState.zzabk;

        encState.zzaar = encState.zzabk ^ encState.zzaar;

        encState.zzaew = encState.zzaeq ^ encState.zzaew;
        encState.zzabb = encState.zzaew ^ encState.zzabb;

        // zzacn is updated from its own complement masked by zzaeo, merged through zzacm and
        // zzacl, and folded into zzads.
        encState.zzacn = encState.zzaeo & ~encState.zzacn;
        encState.zzacn = encState.zzabu ^ encState.zzacn;
        encState.zzacm = encState.zzacn ^ encState.zzacm;
        encState.zzacm = encState.zzadh & ~encState.zzacm;
        encState.zzacm = encState.zzacl ^ encState.zzacm;
        encState.zzads = encState.zzacm ^ encState.zzads;

        encState.zzacm = encState.zzads | encState.zzace;

        // zzacl and zzacn hold the same zzads AND NOT zzadi; zzacn is then overwritten with its
        // AND with zzaau, equal to the value put in zzabu.
        encState.zzacl = encState.zzads & ~encState.zzadi;

        encState.zzacn = encState.zzads & ~encState.zzadi;

        encState.zzabu = encState.zzacn & encState.zzaau;
        encState.zzacn = encState.zzacn & encState.zzaau;

        encState.zzaew = encState.zzaau | encState.zzads;
        encState.zzaew = encState.zzaew & ~encState.zzaaa;

        // zzaeq is split by zzaau: zzabk keeps zzaau's bits outside zzaeq, then zzaeq keeps its
        // own bits inside zzaau.
        encState.zzaeq = encState.zzadi | encState.zzads;
        encState.zzabk = encState.zzaau & ~encState.zzaeq;
        encState.zzaeq = encState.zzaau & encState.zzaeq;

        // zzabp is derived from zzaeo, zzact, zzabn, zzaen, zzadh and zzyy and folded into zzadv;
        // zzadv, zzzq, zzys, zzzy, zzacr and zzza drive the steps that follow.
        encState.zzabp = encState.zzaeo & encState.zzabp;
        encState.zzabp = encState.zzact ^ encState.zzabp;
        encState.zzabp = encState.zzabn & ~encState.zzabp;
        encState.zzabp = encState.zzaen ^ encState.zzabp;
        encState.zzabp = encState.zzadh & ~encState.zzabp;
        encState.zzabp = encState.zzyy ^ encState.zzabp;
        encState.zzadv = encState.zzabp ^ encState.zzadv;
        encState.zzabp = encState.zzadv & ~encState.zzys;
        encState.zzabp = encState.zzabp & ~encState.zzaej;

        // zzyy becomes zzadv OR zzzq; (zzys OR zzyy) XOR zzyy equals zzys AND NOT zzyy, which
        // zzaen then limits to zzzy.
        encState.zzyy = encState.zzadv | encState.zzzq;
        encState.zzaen = encState.zzys | encState.zzyy;
        encState.zzaen = encState.zzyy ^ encState.zzaen;
        encState.zzaen = encState.zzzy & encState.zzaen;

        encState.zzact = encState.zzyy & ~encState.zzys;
        encState.zzact = encState.zzadv ^ encState.zzact;
        encState.zzaeh = encState.zzzy & encState.zzact;

        encState.zzact = encState.zzact & ~encState.zzzy;

        // zzacg and zzaes take the same zzyy AND NOT zzys; zzaes is later XORed with zzabf and
        // zzacg with zzact, so both copies are kept.
        encState.zzacg = encState.zzyy & ~encState.zzys;
        encState.zzaes = encState.zzyy & ~encState.zzys;
        encState.zzadq = encState.zzyy & ~encState.zzzq;
        encState.zzaaw = encState.zzys | encState.zzadq;
        encState.zzaaw = encState.zzadv ^ encState.zzaaw;
        encState.zzadq = encState.zzys | encState.zzadq;
        encState.zzadq = encState.zzadq | encState.zzzy;

        // zzzs takes several successive values in this block, each read nearby before being
        // replaced; the form zzadv XOR (zzadv AND NOT zzys) further down reduces to zzadv AND
        // zzys.
        encState.zzzs = encState.zzadv & ~encState.zzzq;
        encState.zzzg = encState.zzzs & ~encState.zzys;
        encState.zzzg = encState.zzzq ^ encState.zzzg;
        encState.zzzs = encState.zzzs & ~encState.zzys;
        encState.zzaef = encState.zzadv & ~encState.zzys;
        encState.zzabf = encState.zzadv ^ encState.zzzq;
        encState.zzaep = encState.zzabf & ~encState.zzys;
        encState.zzaam = encState.zzzy | encState.zzaep;
        encState.zzaam = encState.zzaaw ^ encState.zzaam;
        encState.zzaep = encState.zzaep & ~encState.zzzy;
        encState.zzaep = encState.zzzg ^ encState.zzaep;
        encState.zzaes = encState.zzabf ^ encState.zzaes;
        encState.zzaes = encState.zzaes & ~encState.zzzy;
        encState.zzaes = encState.zzaaw ^ encState.zzaes;

        encState.zzaes = encState.zzaes | encState.zzacr;

        encState.zzact = encState.zzabf ^ encState.zzact;
        encState.zzzs = encState.zzabf ^ encState.zzzs;
        encState.zzzg = encState.zzzy & encState.zzzs;
        encState.zzzg = encState.zzacr | encState.zzzg;

        encState.zzzg = encState.zzaam ^ encState.zzzg;

        encState.zzzs = encState.zzzy & ~encState.zzzs;
        encState.zzzs = encState.zzaaw ^ encState.zzzs;
        encState.zzaes = encState.zzzs ^ encState.zzaes;
        encState.zzzs = encState.zzadv & ~encState.zzys;
        encState.zzzs = encState.zzadv ^ encState.zzzs;
        encState.zzaaw = encState.zzzs & ~encState.zzzy;
        encState.zzaen = encState.zzzs ^ encState.zzaen;

        encState.zzaam = encState.zzys | encState.zzadv;
        encState.zzaam = encState.zzyy ^ encState.zzaam;
        encState.zzaam = encState.zzaam | encState.zzzy;
        encState.zzaam = encState.zzys ^ encState.zzaam;

        encState.zzaam = encState.zzacr | encState.zzaam;

        encState.zzaam = encState.zzact ^ encState.zzaam;

        // zzact is rebuilt as zzadv AND zzzq; zzyy, zzacp and zzaaw read it before it is replaced
        // by zzzq AND NOT zzadv.
        encState.zzact = encState.zzadv & encState.zzzq;
        encState.zzyy = encState.zzzq & ~encState.zzact;
        encState.zzyy = encState.zzys | encState.zzyy;

        encState.zzacp = encState.zzact ^ encState.zzys;

        encState.zzaeh = encState.zzacp ^ encState.zzaeh;

        encState.zzaeh = encState.zzaeh & ~encState.zzacr;

        encState.zzaaw = encState.zzact ^ encState.zzaaw;
        encState.zzaaw = encState.zzaaw & ~encState.zzacr;
        encState.zzact = encState.zzzq & ~encState.zzadv;
        encState.zzabx = encState.zzact & ~encState.zzzy;
        encState.zzabx = encState.zzzs ^ encState.zzabx;
        encState.zzabx = encState.zzabx & ~encState.zzacr;
        encState.zzabx = encState.zzaen ^ encState.zzabx;
        // zzabx and zzadq are masked by zzza at the end of their chains; zzadq's result goes to
        // zzaaj, while zzabx waits for zzaeh before being folded into zzaad.
        encState.zzabx = encState.zzza & ~encState.zzabx;
        encState.zzaen = encState.zzact & ~encState.zzys;
        encState.zzadq = encState.zzaen ^ encState.zzadq;
        encState.zzadq = encState.zzza & encState.zzadq;
        encState.zzadq = encState.zzaes ^ encState.zzadq;

        encState.zzaaj = encState.zzadq ^ encState.zzaaj;
        encState.zzyy = encState.zzact ^ encState.zzyy;
        encState.zzyy = encState.zzzy & ~encState.zzyy;
        encState.zzyy = encState.zzabf ^ encState.zzyy;

        encState.zzaeh = encState.zzyy ^ encState.zzaeh;

        encState.zzabx = encState.zzaeh ^ encState.zzabx;
        encState.zzaad = encState.zzabx ^ encState.zzaad;

        // Three views of zzaad against zzabb: their AND, then zzaad AND NOT zzabb twice, the
        // second copy widened by XOR with zzabb into zzabb OR zzaad.
        encState.zzabx = encState.zzaad & encState.zzabb;
        encState.zzaeh = encState.zzaad & ~encState.zzabb;
        encState.zzyy = encState.zzaad & ~encState.zzabb;
        encState.zzyy = encState.zzabb ^ encState.zzyy;
        encState.zzacg = encState.zzact ^ encState.zzacg;
        encState.zzacg = encState.zzacg & ~encState.zzzy;
        encState.zzacg = encState.zzacp ^ encState.zzacg;
        encState.zzaaw = encState.zzacg ^ encState.zzaaw;
        encState.zzaaw = encState.zzza & ~encState.zzaaw;
        encState.zzaaw = encState.zzaam ^ encState.zzaaw;
        encState.zzzx = encState.zzaaw ^ encState.zzzx;

        // zzact is transformed through zzys, zzzy, zzacr, zzaep, zzza and zzzg, then folded into
        // zzadu.
        encState.zzact = encState.zzact ^ encState.zzys;
        encState.zzact = encState.zzzy & ~encState.zzact;
        encState.zzact = encState.zzys ^ encState.zzact;
        encState.zzact = encState.zzact | encState.zzacr;
        encState.zzact = encState.zzaep ^ encState.zzact;
        encState.zzact = encState.zzza & encState.zzact;
        encState.zzact = encState.zzzg ^ encState.zzact;
        encState.zzadu = encState.zzact ^ encState.zzadu;
        // zzyq is replaced from zzacv, zzadr, zzaba and zzabj and folded into zzadp; zzadp, zzaeo,
        // zzaev, zzzj, zzadd and zzabn drive the stage down to the fold into zzzo.
        encState.zzyq = encState.zzacv & ~encState.zzyq;
        encState.zzyq = encState.zzadr ^ encState.zzyq;
        encState.zzyq = encState.zzaba & ~encState.zzyq;
        encState.zzyq = encState.zzabj ^ encState.zzyq;
        encState.zzadp = encState.zzyq ^ encState.zzadp;
        encState.zzafb = encState.zzadp ^ encState.zzafb;
        encState.zzafb = encState.zzafb | encState.zzzj;

        encState.zzyq = encState.zzaeo & encState.zzadp;

        // zzaba becomes zzadp AND NOT (zzaev AND zzadp), that is zzadp AND NOT zzaev; zzabj keeps
        // the AND for the lines that follow.
        encState.zzabj = encState.zzaev & encState.zzadp;
        encState.zzaba = encState.zzadp & ~encState.zzabj;
        encState.zzadr = encState.zzaeo & ~encState.zzaba;
        encState.zzadr = encState.zzaba ^ encState.zzadr;
        encState.zzadr = encState.zzadr | encState.zzzj;
        // zzabj XOR (zzaeo AND NOT zzabj) reduces to zzabj OR zzaeo; for example 1010 and 0110
        // give 1010^0100=1110.
        encState.zzaba = encState.zzaeo & ~encState.zzabj;
        encState.zzaba = encState.zzabj ^ encState.zzaba;
        encState.zzaba = encState.zzaba & ~encState.zzzj;
        encState.zzacv = encState.zzzj & ~encState.zzabj;

        // zzact and zzaep take the same zzaeo AND NOT zzabj; zzact later joins zzaaw and zzaep
        // joins zzyq, so neither copy can stand in for the other.
        encState.zzact = encState.zzaeo & ~encState.zzabj;

        encState.zzzg = encState.zzzj & encState.zzabj;

        encState.zzaep = encState.zzaeo & ~encState.zzabj;

        encState.zzaaw = encState.zzaeo & encState.zzabj;
        encState.zzaaw = encState.zzadp ^ encState.zzaaw;
        encState.zzaco = encState.zzaaw ^ encState.zzaco;
        encState.zzaco = encState.zzadd & encState.zzaco;
        encState.zzaba = encState.zzaaw ^ encState.zzaba;

        // zzaam, zzadp AND NOT zzaev, is read by zzacg, zzacp and zzyq in turn before it is
        // replaced in the zzzo stage.
        encState.zzaam = encState.zzadp & ~encState.zzaev;
        encState.zzacg = encState.zzaeo & encState.zzaam;
        encState.zzacg = encState.zzaam ^ encState.zzacg;
        encState.zzacv = encState.zzacg ^ encState.zzacv;
        encState.zzacv = encState.zzadd & ~encState.zzacv;
        encState.zzacg = encState.zzacg & ~encState.zzzj;
        encState.zzacp = encState.zzaeo & encState.zzaam;
        encState.zzacp = encState.zzaev ^ encState.zzacp;
        encState.zzado = encState.zzacp ^ encState.zzado;
        encState.zzado = encState.zzadd & ~encState.zzado;
        encState.zzado = encState.zzacg ^ encState.zzado;
        encState.zzado = encState.zzabn & ~encState.zzado;

        encState.zzyq = encState.zzaam ^ encState.zzyq;
        encState.zzafb = encState.zzyq ^ encState.zzafb;
        encState.zzafb = encState.zzadd & ~encState.zzafb;
        encState.zzyq = encState.zzaeo & encState.zzaam;
        encState.zzyq = encState.zzabj ^ encState.zzyq;
        encState.zzzg = encState.zzyq ^ encState.zzzg;
        encState.zzzg = encState.zzadd & ~encState.zzzg;
        encState.zzzg = encState.zzaba ^ encState.zzzg;
        encState.zzaba = encState.zzzj & ~encState.zzyq;
        encState.zzaba = encState.zzaaw ^ encState.zzaba;
        encState.zzafb = encState.zzaba ^ encState.zzafb;
        encState.zzafb = encState.zzabn & encState.zzafb;

        encState.zzaba = encState.zzadp & ~encState.zzzj;

        // zzaaw is reset to zzaev XOR zzadp and read by zzabj, zzacg and zzact before the closing
        // chain folds zzaba, zzaeu and zzafb into zzzo.
        encState.zzaaw = encState.zzaev ^ encState.zzadp;
        encState.zzabj = encState.zzaeo & ~encState.zzaaw;
        encState.zzacg = encState.zzaaw ^ encState.zzaeo;
        encState.zzadr = encState.zzacg ^ encState.zzadr;

        encState.zzacg = encState.zzaeo & ~encState.zzaaw;
        encState.zzacg = encState.zzaam ^ encState.zzacg;
        encState.zzacg = encState.zzacg ^ encState.zzzj;
        encState.zzact = encState.zzaaw ^ encState.zzact;
        encState.zzaeu = encState.zzact ^ encState.zzaeu;
        encState.zzaco = encState.zzaeu ^ encState.zzaco;
        encState.zzaco = encState.zzabn & ~encState.zzaco;

        encState.zzaeu = encState.zzzj & ~encState.zzadp;
        encState.zzaeu = encState.zzyq ^ encState.zzaeu;
        encState.zzaeu = encState.zzadd & encState.zzaeu;

        encState.zzyq = encState.zzadp | encState.zzaev;

        encState.zzaep = encState.zzyq ^ encState.zzaep;
        encState.zzaba = encState.zzaep ^ encState.zzaba;

        encState.zzaeu = encState.zzaba ^ encState.zzaeu;

        encState.zzafb = encState.zzaeu ^ encState.zzafb;

        encState.zzzo = encState.zzafb ^ encState.zzzo;

        // zzzo XOR (zzzo AND NOT zzaby) equals zzzo AND zzaby; ORing with zzabo gives zzafb, which
        // is XORed with zzaea much further down.
        encState.zzafb = encState.zzzo & ~encState.zzaby;
        encState.zzafb = encState.zzzo ^ encState.zzafb;
        encState.zzafb = encState.zzabo | encState.zzafb;

        // zzaeu is zzzo XOR zzys; this block mixes it with zzzo, zzys, zzadv, zzaej and zzaae into
        // values that reach zzabf through zzadq.
        encState.zzaeu = encState.zzzo ^ encState.zzys;
        encState.zzaba = encState.zzadv & encState.zzaeu;
        encState.zzaba = encState.zzys ^ encState.zzaba;

        encState.zzaep = encState.zzaeu ^ encState.zzadv;
        encState.zzact = encState.zzaej | encState.zzaeu;
        encState.zzaaw = encState.zzadv & encState.zzaeu;
        encState.zzaam = encState.zzadv & encState.zzzo;
        encState.zzacp = encState.zzys | encState.zzzo;
        encState.zzacp = encState.zzadv & ~encState.zzacp;
        encState.zzacp = encState.zzacp & ~encState.zzaej;
        encState.zzabf = encState.zzzo & encState.zzys;
        encState.zzadq = encState.zzadv & encState.zzabf;
        encState.zzadq = encState.zzabf ^ encState.zzadq;
        encState.zzact = encState.zzadq ^ encState.zzact;
        encState.zzact = encState.zzaae & ~encState.zzact;
        encState.zzact = encState.zzzw | encState.zzact;
        encState.zzadq = encState.zzadq & ~encState.zzaej;
        encState.zzaes = encState.zzaej | encState.zzabf;
        encState.zzaes = encState.zzaep ^ encState.zzaes;
        encState.zzabf = encState.zzabf & ~encState.zzaej;
        encState.zzabf = encState.zzaba ^ encState.zzabf;
        encState.zzabf = encState.zzaae & ~encState.zzabf;

        // zzaep, zzzo AND NOT zzaet, is combined with zzaby and zzabo; zzzi made here is the value
        // XORed in at the very end of the method.
        encState.zzaep = encState.zzzo & ~encState.zzaet;
        encState.zzaen = encState.zzaep ^ encState.zzaby;
        encState.zzaen = encState.zzaen & ~encState.zzabo;
        encState.zzzs = encState.zzaby | encState.zzaep;
        encState.zzzs = encState.zzaep ^ encState.zzzs;
        encState.zzaen = encState.zzzs ^ encState.zzaen;

        encState.zzzs = encState.zzaep & ~encState.zzaby;
        encState.zzabt = encState.zzaet | encState.zzaep;
        encState.zzabc = encState.zzabt & ~encState.zzaby;

        encState.zzzi = encState.zzabt ^ encState.zzaby;
        encState.zzadf = encState.zzabo | encState.zzzi;
        encState.zzadf = encState.zzabc ^ encState.zzadf;
        encState.zzadf = encState.zzadf & ~encState.zzzw;

        encState.zzabt = encState.zzabt & ~encState.zzaby;

        encState.zzaea = encState.zzzo & ~encState.zzaby;
        encState.zzach = encState.zzaby | encState.zzzo;
        encState.zzacj = encState.zzzo & ~encState.zzaby;

        // zzabm passes through zzys AND NOT zzzo, then zzys masked by that, which equals zzys AND
        // zzzo; zzacp, zzadg, zzaaw, zzzp and zzaam read these forms in turn.
        encState.zzabm = encState.zzys & ~encState.zzzo;
        encState.zzacp = encState.zzabm ^ encState.zzacp;
        encState.zzabf = encState.zzacp ^ encState.zzabf;
        encState.zzabf = encState.zzabf & ~encState.zzzw;

        encState.zzacp = encState.zzadv & encState.zzabm;
        encState.zzacp = encState.zzacp & ~encState.zzaej;

        encState.zzadg = encState.zzaej & encState.zzabm;
        encState.zzabm = encState.zzys & ~encState.zzabm;
        encState.zzaaw = encState.zzabm ^ encState.zzaaw;
        encState.zzzp = encState.zzadv & ~encState.zzabm;
        encState.zzzp = encState.zzaeu ^ encState.zzzp;
        encState.zzzp = encState.zzaej | encState.zzzp;
        encState.zzaam = encState.zzabm ^ encState.zzaam;

        encState.zzabm = encState.zzadv & ~encState.zzzo;
        encState.zzadq = encState.zzabm ^ encState.zzadq;
        encState.zzadq = encState.zzaae & ~encState.zzadq;
        encState.zzadq = encState.zzaes ^ encState.zzadq;
        encState.zzabf = encState.zzadq ^ encState.zzabf;
        // zzabf gets zzzj XORed in and is paired with zzadj: zzadq is zzabf AND NOT zzadj, zzaes
        // zzadj AND NOT zzabf, zzabm and zzaff zzabf AND zzadj, zzadw zzadj OR zzabf.
        encState.zzabf = encState.zzabf ^ encState.zzzj;
        encState.zzadq = encState.zzabf & ~encState.zzadj;
        encState.zzaes = encState.zzabf & encState.zzadj;
        encState.zzaes = encState.zzadj ^ encState.zzaes;
        encState.zzabm = encState.zzabf & encState.zzadj;
        encState.zzadw = encState.zzabf & ~encState.zzadj;
        encState.zzadw = encState.zzadj ^ encState.zzadw;
        encState.zzaff = encState.zzabf & encState.zzadj;
        // zzabv, zzzo XOR zzaet, feeds zzacj before absorbing zzaby and passing into zzaan; it is
        // then reset to zzaet AND NOT zzzo.
        encState.zzabv = encState.zzzo ^ encState.zzaet;
        encState.zzacj = encState.zzabv ^ encState.zzacj;
        encState.zzafe = encState.zzacj & ~encState.zzabo;
        encState.zzafe = encState.zzzw | encState.zzafe;
        encState.zzabv = encState.zzabv ^ encState.zzaby;
        encState.zzaan = encState.zzabv ^ encState.zzaan;
        encState.zzabv = encState.zzaet & ~encState.zzzo;
        encState.zzafc = encState.zzaby | encState.zzabv;
        encState.zzacf = encState.zzafc ^ encState.zzacf;
        encState.zzafc = encState.zzacf & ~encState.zzzw;
        encState.zzafc = encState.zzacf ^ encState.zzafc;
        encState.zzafc = encState.zzaey & ~encState.zzafc;
        encState.zzaea = encState.zzabv ^ encState.zzaea;
        encState.zzafb = encState.zzaea ^ encState.zzafb;
        encState.zzafb = encState.zzzw | encState.zzafb;
        encState.zzafb = encState.zzaan ^ encState.zzafb;
        encState.zzafc = encState.zzafb ^ encState.zzafc;
        // zzaaf is folded a second time, now with zzafc; its earlier value was read by the
        // zzaaf-masked updates near the top.
        encState.zzaaf = encState.zzafc ^ encState.zzaaf;

        encState.zzaea = encState.zzabo & ~encState.zzaea;
        encState.zzaea = encState.zzzw | encState.zzaea;
        encState.zzabt = encState.zzabv ^ encState.zzabt;
        encState.zzafc = encState.zzabv ^ encState.zzaby;
        encState.zzafc = encState.zzabo & ~encState.zzafc;
        encState.zzafc = encState.zzacj ^ encState.zzafc;
        encState.zzaea = encState.zzafc ^ encState.zzaea;
        encState.zzzs = encState.zzabv ^ encState.zzzs;
        encState.zzack = encState.zzzs ^ encState.zzack;
        encState.zzafe = encState.zzack ^ encState.zzafe;
        // zzaet AND NOT (zzaet AND NOT zzzo) reduces to zzaet AND zzzo, which zzyr, zzadf and
        // zzaea carry into the second fold into zzaeo.
        encState.zzabv = encState.zzaet & ~encState.zzabv;
        encState.zzyr = encState.zzabv ^ encState.zzyr;
        encState.zzyr = encState.zzabo & encState.zzyr;
        encState.zzyr = encState.zzabc ^ encState.zzyr;
        encState.zzadf = encState.zzyr ^ encState.zzadf;
        encState.zzadf = encState.zzadf & ~encState.zzaey;
        encState.zzadf = encState.zzaea ^ encState.zzadf;
        encState.zzaeo = encState.zzadf ^ encState.zzaeo;
        // The new zzaeo is paired with zzadj and zzabf in many AND, OR and XOR forms; copies of
        // one expression, such as zzyr, zzabc and zzack from zzabf AND zzadf, are each changed
        // differently.
        encState.zzadf = encState.zzadj & ~encState.zzaeo;
        encState.zzabm = encState.zzadf ^ encState.zzabm;
        encState.zzadf = encState.zzaeo ^ encState.zzadj;
        encState.zzyr = encState.zzabf & encState.zzadf;
        encState.zzyr = encState.zzaeo ^ encState.zzyr;
        encState.zzabc = encState.zzabf & encState.zzadf;
        encState.zzabc = encState.zzadj ^ encState.zzabc;
        encState.zzack = encState.zzabf & encState.zzadf;

        // zzzs and zzaan split zzzx against the new zzaeo: bits outside it and bits inside it.
        encState.zzzs = encState.zzzx & ~encState.zzaeo;
        encState.zzafc = encState.zzaeo & encState.zzadj;
        encState.zzacj = encState.zzabf & ~encState.zzafc;
        encState.zzafb = encState.zzadj & ~encState.zzafc;
        encState.zzafb = encState.zzabf & ~encState.zzafb;

        encState.zzaan = encState.zzzx & encState.zzaeo;
        encState.zzacf = encState.zzaeo | encState.zzadj;
        encState.zzaay = encState.zzabf & encState.zzacf;
        encState.zzaay = encState.zzadf ^ encState.zzaay;

        encState.zzaff = encState.zzacf ^ encState.zzaff;
        encState.zzyw = encState.zzabf & ~encState.zzacf;
        encState.zzafg = encState.zzabf & encState.zzacf;
        encState.zzafg = encState.zzadj ^ encState.zzafg;

        encState.zzafh = encState.zzacf ^ encState.zzabf;
        encState.zzacj = encState.zzacf ^ encState.zzacj;
        encState.zzafi = encState.zzacf & ~encState.zzadj;
        encState.zzafi = encState.zzabf & ~encState.zzafi;
        encState.zzafj = encState.zzabf & ~encState.zzacf;
        encState.zzafj = encState.zzaeo ^ encState.zzafj;
        encState.zzafk = encState.zzaeo & ~encState.zzadj;
        encState.zzack = encState.zzafk ^ encState.zzack;
        encState.zzafl = encState.zzabf & encState.zzafk;
        encState.zzafb = encState.zzafk ^ encState.zzafb;
        encState.zzafk = encState.zzabf & encState.zzafk;
        encState.zzafk = encState.zzacf ^ encState.zzafk;
        // zzach, made from zzabv, is masked by NOT zzabo twice, once combined with zzabt and once
        // with zzaby, zzaen, zzaey and zzafe; the second result is folded into zzabw.
        encState.zzach = encState.zzabv ^ encState.zzach;
        encState.zzabv = encState.zzach & ~encState.zzabo;
        encState.zzabv = encState.zzabt ^ encState.zzabv;
        encState.zzabv = encState.zzzw | encState.zzabv;
        encState.zzach = encState.zzach & ~encState.zzabo;
        encState.zzach = encState.zzaby ^ encState.zzach;
        encState.zzach = encState.zzzw | encState.zzach;
        encState.zzach = encState.zzaen ^ encState.zzach;
        encState.zzach = encState.zzaey & encState.zzach;
        encState.zzach = encState.zzafe ^ encState.zzach;
        encState.zzabw = encState.zzach ^ encState.zzabw;
        // zzach is reset to zzzo AND NOT zzys and spread through zzafe, zzaen, zzabt, zzaam and
        // zzabp; zzaam's second form is zzach OR zzadv limited to zzaej.
        encState.zzach = encState.zzzo & ~encState.zzys;
        encState.zzafe = encState.zzadv & encState.zzach;
        encState.zzafe = encState.zzach ^ encState.zzafe;
        encState.zzaen = encState.zzaae & ~encState.zzafe;
        encState.zzabt = encState.zzaej | encState.zzach;
        encState.zzabt = encState.zzaam ^ encState.zzabt;
        encState.zzabt = encState.zzaae & encState.zzabt;
        encState.zzabt = encState.zzafe ^ encState.zzabt;
        encState.zzabt = encState.zzzw | encState.zzabt;

        encState.zzafe = encState.zzadv & ~encState.zzach;
        encState.zzaam = encState.zzys | encState.zzach;
        encState.zzafm = encState.zzaam ^ encState.zzadv;
        encState.zzacp = encState.zzafm ^ encState.zzacp;
        encState.zzacp = encState.zzaae & encState.zzacp;
        encState.zzafe = encState.zzaam ^ encState.zzafe;

        encState.zzafe = encState.zzafe & ~encState.zzaej;
        encState.zzafe = encState.zzaaw ^ encState.zzafe;

        encState.zzabp = encState.zzaam ^ encState.zzabp;

        encState.zzaam = encState.zzadv & ~encState.zzach;
        encState.zzaam = encState.zzach ^ encState.zzaam;
        encState.zzaam = encState.zzaam & encState.zzaej;
        encState.zzaam = encState.zzaeu ^ encState.zzaam;

        encState.zzaen = encState.zzaam ^ encState.zzaen;

        encState.zzabt = encState.zzaen ^ encState.zzabt;

        // zzzf receives the fold of zzabt, whose chain gathered zzaen and the zzzw-widened value
        // built from zzafe.
        encState.zzzf = encState.zzabt ^ encState.zzzf;

        // zzabt is rebuilt from zzzo, zzaby and zzaep, widened by zzabo and finished with zzzi; it
        // is the last field this method writes.
        encState.zzabt = encState.zzzo & ~encState.zzaby;
        encState.zzabt = encState.zzaep ^ encState.zzabt;

        encState.zzabt = encState.zzabo | encState.zzabt;
        encState.zzabt = encState.zzzi ^ encState.zzabt;
    }
}
