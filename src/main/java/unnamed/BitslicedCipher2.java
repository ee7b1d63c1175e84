/*
 * Runs a fixed, branch-free sequence of AND, OR, XOR and AND-NOT steps over the fields of one
 * shared state object, overwriting them in place. The constructors only store the state reference,
 * so every effect of process lands in that object, and each call continues from the values the
 * previous call left. Fields serve two roles. Some are carried values, usually updated by XORing
 * in a freshly built expression. Others are scratch slots reused many times within one pass, so
 * the order of the statements matters throughout. No shifts or arithmetic occur, so each bit
 * position is computed independently of the others.
 */
package unnamed;

import com.google.android.gms.internal.zzbx;

/**
 * Boolean mixing network that updates the fields of the shared state in place.
 */
public final class BitslicedCipher2 implements BlockTransform {
    /**
     * Reference to the object whose fields process reads and overwrites; it is set once by the
     * private constructor and never reassigned here. Because process dereferences it without a
     * check, a null state surfaces as a NullPointerException on the first statement of process
     * rather than at construction.
     */
    private zzbx state;

    /**
     * Stores the reference as given, without copying, so every update made by process lands in the
     * caller's object and is visible to any other code holding it; two instances built on the same
     * object act on one set of fields.
     */
    private BitslicedCipher2(zzbx state) {
        this.state = state;
    }

    // The byte parameter only selects this constructor overload.
    public BitslicedCipher2(zzbx state, byte flag) {
        // Delegates to the private constructor and discards flag, so instances built through
        // either path behave identically.
        this(state);
    }

    // Both arrays are ignored; only the shared state is transformed.
    @Override
    public final void process(byte[] input, byte[] output) {
        // zzaew absorbs zzaam only so that the sum can be folded into zzzu on the next line; zzaew
        // is overwritten right after, so that XORed value survives only inside zzzu.
        this.state.zzaew ^= this.state.zzaam;
        this.state.zzzu ^= this.state.zzaew;
        // These four statements leave two copies of zzzu & zzaak (zzaew, zzabf) and two of zzzu &
        // ~zzaak (zzacn, zzadr). The copies are kept apart because each is later XORed with a
        // different term in the zzaac block. For zzzu = 1100 and zzaak = 1010 the pairs hold 1000
        // and 0100.
        this.state.zzaew = this.state.zzzu & this.state.zzaak;
        this.state.zzabf = this.state.zzzu & this.state.zzaak;
        this.state.zzacn = this.state.zzzu & ~this.state.zzaak;
        this.state.zzadr = this.state.zzzu & ~this.state.zzaak;
        // zzacx starts as zzaci & zzadb and is used twice: masked with zzadu to start the zzacq
        // chain, and XORed into zzaeg before being narrowed with ~zzacb.
        this.state.zzacx = this.state.zzaci & this.state.zzadb;
        // The zzacq chain evaluates zzaam ^ ((zzadc ^ ((zzaco ^ (zzacx & zzadu)) & ~zzyz)) |
        // zzabb) in one scratch field and then XORs it into zzzq, which keeps its earlier content;
        // most of the method has this shape.
        this.state.zzacq = this.state.zzacx & this.state.zzadu;
        this.state.zzacq = this.state.zzaco ^ this.state.zzacq;
        this.state.zzacq &= ~this.state.zzyz;
        this.state.zzacq = this.state.zzadc ^ this.state.zzacq;
        this.state.zzacq |= this.state.zzabb;
        this.state.zzacq = this.state.zzaam ^ this.state.zzacq;
        this.state.zzzq = this.state.zzacq ^ this.state.zzzq;
        // zzzq and zzyu are not written again in this method, so their combinations here stay
        // valid for the zzaao block. For zzzq = 1100 and zzyu = 1010: zzacq = 1000, zzaam = 0110,
        // zzaco = 1110, zzadl = 0100, zzabs = 0010; zzaed = zzyu | zzadl equals zzaco (1110), and
        // zzaaw = zzyu & ~zzabs equals zzacq (1000).
        this.state.zzacq = this.state.zzzq & this.state.zzyu;
        this.state.zzaam = this.state.zzzq ^ this.state.zzyu;
        this.state.zzadc = this.state.zzzy | this.state.zzaam;
        this.state.zzaco = this.state.zzyu | this.state.zzzq;
        this.state.zzadl = this.state.zzzq & ~this.state.zzyu;
        this.state.zzaed = this.state.zzyu | this.state.zzadl;
        this.state.zzabs = this.state.zzyu & ~this.state.zzzq;
        this.state.zzaev = this.state.zzzy | this.state.zzabs;
        this.state.zzaaw = this.state.zzyu & ~this.state.zzabs;
        this.state.zzadm = this.state.zzzy | this.state.zzaaw;
        // zzaci & zzadb ripples through three fields: zzaeg absorbs it, zzaei absorbs the new
        // zzaeg, and zzacs absorbs the new zzaei.
        this.state.zzaeg = this.state.zzacx ^ this.state.zzaeg;
        this.state.zzaei = this.state.zzaeg ^ this.state.zzaei;
        this.state.zzacs = this.state.zzaei ^ this.state.zzacs;
        // zzacx is narrowed and offset by the old zzzb, and the new zzzb = zzaer ^ (zzadu &
        // ~zzacx) cascades through zzacj, zzabc and zzzc; each XOR reads the field just written,
        // so reordering these lines changes what reaches zzzc.
        this.state.zzacx &= ~this.state.zzacb;
        this.state.zzacx = this.state.zzzb ^ this.state.zzacx;
        this.state.zzzb = this.state.zzadu & ~this.state.zzacx;
        this.state.zzzb = this.state.zzaer ^ this.state.zzzb;
        this.state.zzacj = this.state.zzzb ^ this.state.zzacj;
        this.state.zzabc = this.state.zzacj ^ this.state.zzabc;
        this.state.zzzc = this.state.zzabc ^ this.state.zzzc;
        // zzael becomes zzacs ^ ((zzacx ^ zzael) | zzabb), relying on zzacs already holding the
        // cascaded value, and the result is folded into zzaae.
        this.state.zzael = this.state.zzacx ^ this.state.zzael;
        this.state.zzael |= this.state.zzabb;
        this.state.zzael = this.state.zzacs ^ this.state.zzael;
        this.state.zzaae = this.state.zzael ^ this.state.zzaae;
        // Copies of zzadv & zzaae go to zzael and zzacs, copies of zzadv & ~zzaae to zzacx and
        // zzabc; each copy is later XORed with a different term in the zzzw block.
        this.state.zzael = this.state.zzadv & this.state.zzaae;
        this.state.zzacs = this.state.zzadv & this.state.zzaae;
        this.state.zzacx = this.state.zzadv & ~this.state.zzaae;
        this.state.zzabc = this.state.zzadv & ~this.state.zzaae;
        // zzaen picks up zzabl and passes the sum into zzzr, which later offsets the zzaem term
        // before it reaches zzzn.
        this.state.zzaen = this.state.zzabl ^ this.state.zzaen;
        this.state.zzzr = this.state.zzaen ^ this.state.zzzr;
        // OR followed by XOR with the same operand clears those bits: (zzyw | zzaai) ^ zzaai
        // equals zzyw & ~zzaai. For zzyw = 1100 and zzaai = 1010 the OR gives 1110 and the XOR
        // leaves 0100.
        this.state.zzyw |= this.state.zzaai;
        this.state.zzyw = this.state.zzaai ^ this.state.zzyw;
        // The cleared zzyw flows into zzaca and zzaem; zzaem is masked by ~zzaaa, offset by zzzr
        // and XORed into zzzn, which drives the block that follows.
        this.state.zzaca = this.state.zzyw ^ this.state.zzaca;
        this.state.zzaem = this.state.zzaca ^ this.state.zzaem;
        this.state.zzaem &= ~this.state.zzaaa;
        this.state.zzaem = this.state.zzzr ^ this.state.zzaem;
        this.state.zzzn = this.state.zzaem ^ this.state.zzzn;
        // Most temporaries from here are products of the new zzzn with zzada, zzaaz, zzacp, zzacv,
        // zzzv or zzabk, so they must all follow the XOR into zzzn.
        this.state.zzaem = this.state.zzzn & this.state.zzada;
        this.state.zzaem = this.state.zzzv ^ this.state.zzaem;
        // zzaaz ^ (zzzn & zzaaz) is zzaaz & ~zzzn; the chain masks it with ~zzyx, offsets by zzacp
        // and ORs in zzzf. zzzr is only partly built here; the zzacv term is added a few
        // statements below.
        this.state.zzzr = this.state.zzzn & this.state.zzaaz;
        this.state.zzzr = this.state.zzaaz ^ this.state.zzzr;
        this.state.zzzr &= ~this.state.zzyx;
        this.state.zzzr = this.state.zzacp ^ this.state.zzzr;
        this.state.zzzr |= this.state.zzzf;
        this.state.zzaca = this.state.zzzn & this.state.zzacp;
        this.state.zzaca = this.state.zzaey ^ this.state.zzaca;
        // The same clearing idiom gives zzacv & ~zzzn, which is XORed with zzyx and folded into
        // the partial zzzr.
        this.state.zzaen = this.state.zzzn & this.state.zzacv;
        this.state.zzaen = this.state.zzacv ^ this.state.zzaen;
        this.state.zzaen ^= this.state.zzyx;
        this.state.zzzr = this.state.zzaen ^ this.state.zzzr;
        // zzaen is reused as scratch; this value, zzabk ^ (zzzn & ~zzacp) ^ zzyx, goes into zzadz,
        // which later offsets zzabt before zzadi is updated.
        this.state.zzaen = this.state.zzzn & ~this.state.zzacp;
        this.state.zzaen = this.state.zzabk ^ this.state.zzaen;
        this.state.zzaen ^= this.state.zzyx;
        this.state.zzadz = this.state.zzaen ^ this.state.zzadz;
        // This zzaen, zzacp ^ (zzzn & ~zzzv), is held until zzabh reads it, and zzabl, set next,
        // waits for the zzaey chain; neither field is written in between.
        this.state.zzaen = this.state.zzzn & ~this.state.zzzv;
        this.state.zzaen = this.state.zzacp ^ this.state.zzaen;
        this.state.zzabl = this.state.zzzn & ~this.state.zzaaz;
        this.state.zzabl = this.state.zzaey ^ this.state.zzabl;
        // zzadx receives zzada ^ ((zzzs ^ (zzzn & ~zzabk)) & zzyx) and is then ORed with zzaad;
        // its next change comes through zzaeb.
        this.state.zzacj = this.state.zzzn & ~this.state.zzabk;
        this.state.zzacj = this.state.zzzs ^ this.state.zzacj;
        this.state.zzacj &= this.state.zzyx;
        this.state.zzacj = this.state.zzada ^ this.state.zzacj;
        this.state.zzadx = this.state.zzacj ^ this.state.zzadx;
        this.state.zzadx |= this.state.zzaad;
        // This chain reads zzaca while it still holds zzaey ^ (zzzn & zzacp), before the zzadi
        // block reassigns it. The result is masked with ~zzaad, offset by zzadz and XORed into
        // zzadi.
        this.state.zzacj = this.state.zzzn & this.state.zzaaz;
        this.state.zzacj = this.state.zzabk ^ this.state.zzacj;
        this.state.zzacj &= ~this.state.zzyx;
        this.state.zzacj = this.state.zzaca ^ this.state.zzacj;
        this.state.zzabt = this.state.zzacj ^ this.state.zzabt;
        this.state.zzabt &= ~this.state.zzaad;
        this.state.zzabt = this.state.zzadz ^ this.state.zzabt;
        this.state.zzadi = this.state.zzabt ^ this.state.zzadi;
        // With zzadi updated, many fields are derived from it together with zzaau, zzacu, zzzi and
        // zzzk. zzacj and zzaca start equal (zzaau & zzadz) and then take zzacm and zzzb
        // respectively.
        this.state.zzabt = this.state.zzaau & ~this.state.zzadi;
        this.state.zzadz = this.state.zzacu & ~this.state.zzadi;
        this.state.zzacj = this.state.zzaau & this.state.zzadz;
        this.state.zzaca = this.state.zzaau & this.state.zzadz;
        this.state.zzabk = this.state.zzzi & ~this.state.zzadi;
        this.state.zzada = this.state.zzadi & ~this.state.zzacu;
        this.state.zzadg = this.state.zzada ^ this.state.zzadg;
        this.state.zzada = this.state.zzaau & this.state.zzada;
        this.state.zzada = this.state.zzacu ^ this.state.zzada;
        this.state.zzzs = this.state.zzadi & this.state.zzzk;
        // zzzb is reused as scratch for zzadi ^ zzacu after the zzacj cascade read its earlier
        // value; it serves the following statements until zzabm reads it, then becomes zzadi &
        // zzzi.
        this.state.zzzb = this.state.zzadi ^ this.state.zzacu;
        this.state.zzaer = this.state.zzzb ^ this.state.zzaau;
        this.state.zzaei = this.state.zzaau & this.state.zzzb;
        this.state.zzaei = this.state.zzadi ^ this.state.zzaei;
        this.state.zzaca = this.state.zzzb ^ this.state.zzaca;
        this.state.zzaeg = this.state.zzaau & this.state.zzzb;
        this.state.zzaeg = this.state.zzzb ^ this.state.zzaeg;
        this.state.zzade = this.state.zzaau & ~this.state.zzzb;
        // zzadd must be computed before zzadz is rewritten two statements below, because it needs
        // the older zzadz = zzacu & ~zzadi.
        this.state.zzadd = this.state.zzaau & this.state.zzadi;
        this.state.zzadd = this.state.zzadz ^ this.state.zzadd;
        this.state.zzadz = this.state.zzaau & this.state.zzadi;
        this.state.zzadz = this.state.zzzb ^ this.state.zzadz;
        this.state.zzacm = this.state.zzacu | this.state.zzadi;
        this.state.zzade = this.state.zzacm ^ this.state.zzade;
        this.state.zzacj = this.state.zzacm ^ this.state.zzacj;
        // zzacm & ~zzacu reduces to zzadi & ~zzacu, because zzacm is zzacu | zzadi. With zzacu =
        // 1100 and zzadi = 1010, zzacm = 1110 and the masked value is 0010.
        this.state.zzabm = this.state.zzacm & ~this.state.zzacu;
        this.state.zzabm = this.state.zzaau & ~this.state.zzabm;
        this.state.zzabm = this.state.zzzb ^ this.state.zzabm;
        this.state.zzzb = this.state.zzadi & this.state.zzzi;
        this.state.zzacg = this.state.zzaau & this.state.zzadi;
        this.state.zzabe = this.state.zzadi & this.state.zzacu;
        // zzabe and zzaau & ~zzabe share no set bits, so their XOR equals their OR and zzabz is
        // zzabe | zzaau. For zzabe = 1000 and zzaau = 1100 both forms give 1100.
        this.state.zzabz = this.state.zzaau & ~this.state.zzabe;
        this.state.zzabz = this.state.zzabe ^ this.state.zzabz;
        // zzado is zzacu & ~(zzadi & zzacu), which is zzacu & ~zzadi; it offsets zzabt, which
        // still holds zzaau & ~zzadi.
        this.state.zzado = this.state.zzacu & ~this.state.zzabe;
        this.state.zzabt = this.state.zzado ^ this.state.zzabt;
        // zzach and zzzp both start as zzaau & zzabe; zzach is kept as is for the zzaaa block,
        // while zzzp also takes zzadi.
        this.state.zzach = this.state.zzaau & this.state.zzabe;
        this.state.zzzp = this.state.zzaau & this.state.zzabe;
        this.state.zzzp = this.state.zzadi ^ this.state.zzzp;
        // zzabo = zzacp ^ (zzzn & ~zzacv) is read by the zzaem chain just below.
        this.state.zzabo = this.state.zzzn & ~this.state.zzacv;
        this.state.zzabo = this.state.zzacp ^ this.state.zzabo;
        // zzaca and zzabl have already read zzaey in its incoming form; only now is zzzn folded
        // into it.
        this.state.zzaey ^= this.state.zzzn;
        // zzabh takes the earlier zzaem ^ (zzaey | zzyx), and zzaem becomes ((zzaey | zzyx) ^
        // zzabo) | zzzf. Both ORs are taken before zzaey is masked in place with ~zzyx and rebuilt
        // from zzabl, zzzf and that zzabh.
        this.state.zzabh = this.state.zzaey | this.state.zzyx;
        this.state.zzabh = this.state.zzaem ^ this.state.zzabh;
        this.state.zzaem = this.state.zzaey | this.state.zzyx;
        this.state.zzaem = this.state.zzabo ^ this.state.zzaem;
        this.state.zzaem |= this.state.zzzf;
        this.state.zzaey &= ~this.state.zzyx;
        this.state.zzaey = this.state.zzabl ^ this.state.zzaey;
        this.state.zzaey |= this.state.zzzf;
        this.state.zzaey = this.state.zzabh ^ this.state.zzaey;
        // zzabh is recomputed as zzaen ^ ((zzacv ^ (zzzn & ~zzacp)) & ~zzyx), combined with zzaem,
        // masked with ~zzaad and offset by zzaey before the result is XORed into zzaas.
        this.state.zzabh = this.state.zzzn & ~this.state.zzacp;
        this.state.zzabh = this.state.zzacv ^ this.state.zzabh;
        this.state.zzabh &= ~this.state.zzyx;
        this.state.zzabh = this.state.zzaen ^ this.state.zzabh;
        this.state.zzaem = this.state.zzabh ^ this.state.zzaem;
        this.state.zzaem &= ~this.state.zzaad;
        this.state.zzaem = this.state.zzaey ^ this.state.zzaem;
        this.state.zzaas = this.state.zzaem ^ this.state.zzaas;
        // zzaem and zzaey are reused for zzaas | zzzu and zzaas & ~zzaak, and hold those values
        // until the zzaac and zzyq blocks XOR further terms into them.
        this.state.zzaem = this.state.zzaas | this.state.zzzu;
        this.state.zzaey = this.state.zzaas & ~this.state.zzaak;
        // zzzn & ~zzacp & ~zzyx, offset by zzabl, cascades through zzaeb, zzadx and zzaao; the
        // zzadx it reaches already carries the zzaad OR.
        this.state.zzabh = this.state.zzzn & ~this.state.zzacp;
        this.state.zzabh &= ~this.state.zzyx;
        this.state.zzabh = this.state.zzabl ^ this.state.zzabh;
        this.state.zzaeb = this.state.zzabh ^ this.state.zzaeb;
        this.state.zzadx = this.state.zzaeb ^ this.state.zzadx;
        this.state.zzaao = this.state.zzadx ^ this.state.zzaao;
        // zzaao now combines with zzzq, zzyu, zzzy and the values derived from zzzq and zzyu
        // earlier.
        this.state.zzadx = this.state.zzaao | this.state.zzzq;
        this.state.zzadx = this.state.zzaed ^ this.state.zzadx;
        // zzaeb takes zzzy & ~zzadx before zzadx is cleared wherever zzzy is set, so the two
        // results never share a set bit.
        this.state.zzaeb = this.state.zzzy & ~this.state.zzadx;
        this.state.zzadx &= ~this.state.zzzy;
        this.state.zzabh = this.state.zzadl & ~this.state.zzaao;
        this.state.zzabh = this.state.zzacq ^ this.state.zzabh;
        this.state.zzabh &= ~this.state.zzzy;
        this.state.zzabh = this.state.zzaao ^ this.state.zzabh;
        this.state.zzabl = this.state.zzaao | this.state.zzaco;
        this.state.zzabl = this.state.zzaaw ^ this.state.zzabl;
        this.state.zzabl = this.state.zzzy & this.state.zzabl;
        // zzyu ^ (zzyu & ~zzaao) equals zzyu & zzaao. For zzyu = 1100 and zzaao = 1010, zzyu &
        // ~zzaao is 0100 and the XOR gives 1000. The same AND is taken again below because zzaen
        // is overwritten in between.
        this.state.zzaen = this.state.zzyu & ~this.state.zzaao;
        this.state.zzaen = this.state.zzyu ^ this.state.zzaen;
        this.state.zzadc = this.state.zzaen ^ this.state.zzadc;
        this.state.zzaen = this.state.zzyu & ~this.state.zzaao;
        this.state.zzaen = this.state.zzaam ^ this.state.zzaen;
        this.state.zzadm = this.state.zzaen ^ this.state.zzadm;
        // zzabl already holds zzzy & (zzaaw ^ (zzaao | zzaco)); adding the zzaam-based zzaen makes
        // it the XOR of both.
        this.state.zzabl = this.state.zzaen ^ this.state.zzabl;
        this.state.zzaen = this.state.zzaao | this.state.zzaam;
        this.state.zzaen = this.state.zzaco ^ this.state.zzaen;
        this.state.zzaen &= ~this.state.zzzy;
        this.state.zzacv = this.state.zzaao | this.state.zzaaw;
        this.state.zzacv = this.state.zzaam ^ this.state.zzacv;
        this.state.zzabo = this.state.zzaao | this.state.zzadl;
        this.state.zzabo = this.state.zzaam ^ this.state.zzabo;
        this.state.zzabp = this.state.zzadl & ~this.state.zzaao;
        this.state.zzabp = this.state.zzzq ^ this.state.zzabp;
        this.state.zzabp &= this.state.zzzy;
        this.state.zzaex = this.state.zzaed & ~this.state.zzaao;
        this.state.zzaex = this.state.zzacq ^ this.state.zzaex;
        this.state.zzaex &= ~this.state.zzzy;
        // zzaaw, zzaco, zzadl, zzaam and zzabs are each rewritten in place only after their last
        // read in their earlier form; zzaaw, for instance, is read by zzabl and zzacv before being
        // ORed with zzaao here.
        this.state.zzaaw = this.state.zzaao | this.state.zzaaw;
        this.state.zzaaw = this.state.zzzq ^ this.state.zzaaw;
        this.state.zzaeb = this.state.zzaaw ^ this.state.zzaeb;
        this.state.zzaaw &= ~this.state.zzzy;
        this.state.zzaaw = this.state.zzaao ^ this.state.zzaaw;
        this.state.zzacq = this.state.zzaao | this.state.zzadl;
        this.state.zzacq = this.state.zzzq ^ this.state.zzacq;
        // zzacy takes zzzy & zzacq before zzacq is ORed with zzzy, so zzacq then becomes zzacv ^
        // (zzacq | zzzy).
        this.state.zzacy = this.state.zzzy & this.state.zzacq;
        this.state.zzacq |= this.state.zzzy;
        this.state.zzacq = this.state.zzacv ^ this.state.zzacq;
        this.state.zzaco = this.state.zzaao | this.state.zzaco;
        this.state.zzaco = this.state.zzadl ^ this.state.zzaco;
        this.state.zzaen = this.state.zzaco ^ this.state.zzaen;
        this.state.zzacy = this.state.zzaco ^ this.state.zzacy;
        // zzadl is narrowed with ~zzaao only after all the reads above; the narrowed value feeds
        // zzaex and zzaev.
        this.state.zzadl &= ~this.state.zzaao;
        this.state.zzaex = this.state.zzadl ^ this.state.zzaex;
        this.state.zzaev = this.state.zzadl ^ this.state.zzaev;
        // zzaam becomes zzabs ^ ((zzaed ^ (zzaam & ~zzaao)) & ~zzzy), reading zzabs before the
        // next statement narrows it with ~zzaao for zzadx.
        this.state.zzaam &= ~this.state.zzaao;
        this.state.zzaam = this.state.zzaed ^ this.state.zzaam;
        this.state.zzaam &= ~this.state.zzzy;
        this.state.zzaam = this.state.zzabs ^ this.state.zzaam;
        this.state.zzabs &= ~this.state.zzaao;
        this.state.zzadx = this.state.zzabs ^ this.state.zzadx;
        // zzacp is overwritten with zzzn & zzacp & ~zzyx; every earlier product with zzacp used
        // its incoming value. The chain through zzaee ends by XORing into zzzw.
        this.state.zzacp = this.state.zzzn & this.state.zzacp;
        this.state.zzacp &= ~this.state.zzyx;
        this.state.zzaee = this.state.zzacp ^ this.state.zzaee;
        this.state.zzaee |= this.state.zzaad;
        this.state.zzaee = this.state.zzzr ^ this.state.zzaee;
        this.state.zzzw = this.state.zzaee ^ this.state.zzzw;
        // zzzw now drives a block with zzaae, zzadv, zzaej, zzzg and zzyy. zzacp and the later
        // zzzr both become zzadv & zzzw & ~zzaae, since zzzr is not touched between them, and each
        // takes a different XOR term afterwards.
        this.state.zzaee = this.state.zzzg & this.state.zzzw;
        this.state.zzzr = this.state.zzzw & ~this.state.zzaae;
        this.state.zzacp = this.state.zzadv & this.state.zzzr;
        this.state.zzael = this.state.zzzr ^ this.state.zzael;
        // zzabs and zzaed both start as zzaej & zzael. zzadl = zzael ^ (zzaej & ~zzael) is zzael |
        // zzaej, because the two terms share no set bits.
        this.state.zzabs = this.state.zzaej & this.state.zzael;
        this.state.zzaed = this.state.zzaej & this.state.zzael;
        this.state.zzadl = this.state.zzaej & ~this.state.zzael;
        this.state.zzadl = this.state.zzael ^ this.state.zzadl;
        this.state.zzzr = this.state.zzadv & this.state.zzzr;
        // zzaco keeps the bits set in both zzzg and zzyy but clear in zzzw.
        this.state.zzaco = this.state.zzzg & ~this.state.zzzw;
        this.state.zzaco = this.state.zzaco & this.state.zzyy;
        // zzacv = zzzw | zzaae is added to zzacx (zzadv & ~zzaae), and the sum is split by zzaej:
        // zzacf takes the part inside zzaej, zzacc gets zzael ^ (zzaej & ~zzacx), and zzacx keeps
        // the part outside zzaej.
        this.state.zzacv = this.state.zzzw | this.state.zzaae;
        this.state.zzacx = this.state.zzacv ^ this.state.zzacx;
        this.state.zzacf = this.state.zzaej & this.state.zzacx;
        this.state.zzacc = this.state.zzaej & ~this.state.zzacx;
        this.state.zzacc = this.state.zzael ^ this.state.zzacc;
        this.state.zzacx &= ~this.state.zzaej;
        // zzael is rebuilt only after zzacc read it: the new value is (zzadv & zzacv) ^ (zzaej &
        // ~zzacv).
        this.state.zzael = this.state.zzaej & ~this.state.zzacv;
        this.state.zzaek = this.state.zzadv & this.state.zzacv;
        this.state.zzael = this.state.zzaek ^ this.state.zzael;
        // zzaek = (zzacv ^ zzadv) & ~zzaej; it later picks up zzzr.
        this.state.zzaek = this.state.zzacv ^ this.state.zzadv;
        this.state.zzaek &= ~this.state.zzaej;
        // zzace first serves as zzaae ^ (zzadv & ~zzacv), which is added to zzaed. It is then
        // reused for zzacv & ~zzaae, which equals zzzw & ~zzaae because zzacv is zzzw | zzaae.
        this.state.zzace = this.state.zzadv & ~this.state.zzacv;
        this.state.zzace = this.state.zzaae ^ this.state.zzace;
        this.state.zzaed = this.state.zzace ^ this.state.zzaed;
        this.state.zzace = this.state.zzacv & ~this.state.zzaae;
        // zzabq must read zzyr before zzyr is narrowed: zzabq gets the part of zzace ^ zzadv
        // outside zzaej and zzyr the part inside.
        this.state.zzyr = this.state.zzace ^ this.state.zzadv;
        this.state.zzabq = this.state.zzaej & ~this.state.zzyr;
        this.state.zzyr = this.state.zzaej & this.state.zzyr;
        // zzacp gains zzace and the sum is spread into zzacx and zzzd; zzzd keeps its earlier
        // content until the zzzo block.
        this.state.zzacp = this.state.zzace ^ this.state.zzacp;
        this.state.zzacx = this.state.zzacp ^ this.state.zzacx;
        this.state.zzzd = this.state.zzacp ^ this.state.zzzd;
        // zzzw ^ (zzzg & ~zzzw) is zzzw | zzzg, so zzace ends as zzyy & ~(zzzw | zzzg). For zzzw =
        // 1100, zzzg = 1010 and zzyy = 1111 this gives 0001.
        this.state.zzace = this.state.zzzg & ~this.state.zzzw;
        this.state.zzace = this.state.zzzw ^ this.state.zzace;
        this.state.zzace = this.state.zzyy & ~this.state.zzace;
        this.state.zzaby = this.state.zzzg & this.state.zzzw;
        // zzafa = zzadv & zzaae & zzzw is held until zzzr reads it below.
        this.state.zzafa = this.state.zzaae & this.state.zzzw;
        this.state.zzafa = this.state.zzadv & this.state.zzafa;
        // zzafb = zzzw ^ zzaae offsets zzabc (together with zzaej) and zzacs, and zzabs absorbs
        // the new zzacs before zzacs is rebuilt.
        this.state.zzafb = this.state.zzzw ^ this.state.zzaae;
        this.state.zzafc = this.state.zzadv & ~this.state.zzafb;
        this.state.zzabc = this.state.zzafb ^ this.state.zzabc;
        this.state.zzabc = this.state.zzabc ^ this.state.zzaej;
        this.state.zzacs = this.state.zzafb ^ this.state.zzacs;
        this.state.zzabs = this.state.zzacs ^ this.state.zzabs;
        // zzacs becomes zzaej & (zzacv ^ (zzadv & ~zzafb)) while zzacv still holds zzzw | zzaae.
        // Only afterwards is zzacv replaced by zzafb | zzadv, by the disjoint XOR idiom, for
        // zzabq.
        this.state.zzacs = this.state.zzadv & ~this.state.zzafb;
        this.state.zzacs = this.state.zzacv ^ this.state.zzacs;
        this.state.zzacs = this.state.zzaej & this.state.zzacs;
        this.state.zzacv = this.state.zzadv & ~this.state.zzafb;
        this.state.zzacv = this.state.zzafb ^ this.state.zzacv;
        this.state.zzabq = this.state.zzacv ^ this.state.zzabq;
        // zzacv, reused again for zzaae & ~zzzw, finishes zzafc and zzacs and is added to zzzr;
        // that zzzr then goes into zzaek, zzyr and zzacf, so those three must follow it.
        this.state.zzacv = this.state.zzaae & ~this.state.zzzw;
        this.state.zzafc = this.state.zzacv ^ this.state.zzafc;
        this.state.zzacs = this.state.zzafc ^ this.state.zzacs;
        this.state.zzzr = this.state.zzacv ^ this.state.zzzr;
        this.state.zzaek = this.state.zzzr ^ this.state.zzaek;
        this.state.zzyr = this.state.zzzr ^ this.state.zzyr;
        this.state.zzacf = this.state.zzzr ^ this.state.zzacf;
        // zzzr becomes zzafa ^ (zzaej & ~(zzadv & ~zzzw)), reading zzafa before it is reused for
        // zzyy & ~zzzw; both values wait for the zzzo and zzyq blocks.
        this.state.zzzr = this.state.zzadv & ~this.state.zzzw;
        this.state.zzzr = this.state.zzaej & ~this.state.zzzr;
        this.state.zzzr = this.state.zzafa ^ this.state.zzzr;
        this.state.zzafa = this.state.zzyy & ~this.state.zzzw;
        // zzaay is read in zzaay & ~zzyw before being replaced with zzabv ^ (zzyw & zzaay); zzyw
        // still holds zzyw & ~zzaai. The sum reaches zzyt through zzack.
        this.state.zzacv = this.state.zzaay & ~this.state.zzyw;
        this.state.zzacv = this.state.zzaaq & ~this.state.zzacv;
        this.state.zzaay = this.state.zzyw & this.state.zzaay;
        this.state.zzaay = this.state.zzabv ^ this.state.zzaay;
        this.state.zzacv = this.state.zzaay ^ this.state.zzacv;
        this.state.zzack = this.state.zzacv ^ this.state.zzack;
        this.state.zzyt = this.state.zzack ^ this.state.zzyt;
        // zzyt now drives a long block with zzaan, zzadu, zzaci, zzaeo and zzaaf. zzaeh reads zzzz
        // before zzzz is rebuilt as zzaeo & (zzzj ^ (zzaec & ~zzyt)).
        this.state.zzaeh = this.state.zzaeh & ~this.state.zzyt;
        this.state.zzaeh = this.state.zzzz ^ this.state.zzaeh;
        this.state.zzaeh = this.state.zzaeo & ~this.state.zzaeh;
        this.state.zzzz = this.state.zzaec & ~this.state.zzyt;
        this.state.zzzz = this.state.zzzj ^ this.state.zzzz;
        this.state.zzzz = this.state.zzzz & this.state.zzaeo;
        // zzack is reused for zzaan & zzyt & ~zzaci after its earlier value went into zzyt. zzaay
        // takes zzaan & zzadu & zzyt & ~zzaci before zzacv is narrowed to the unmasked product.
        this.state.zzack = this.state.zzaan & this.state.zzyt;
        this.state.zzack = this.state.zzack & ~this.state.zzaci;
        this.state.zzacv = this.state.zzadu & this.state.zzyt;
        this.state.zzaay = this.state.zzaan & this.state.zzacv;
        this.state.zzaay &= ~this.state.zzaci;
        this.state.zzacv = this.state.zzaan & this.state.zzacv;
        // zzadw and zzzh are ORed with zzyt and offset by zzadj and zzadt. zzabu reads the new
        // zzadw before it is reused, and zzadt is read here before it is overwritten below.
        this.state.zzadw = this.state.zzyt | this.state.zzadw;
        this.state.zzadw = this.state.zzadj ^ this.state.zzadw;
        this.state.zzzh = this.state.zzyt | this.state.zzzh;
        this.state.zzzh = this.state.zzadt ^ this.state.zzzh;
        // zzabu becomes zzadw ^ (zzaeo & ~(zzabg ^ (zzabu & ~zzyt))); zzabg is read here before it
        // is reused for zzaan & zzadw.
        this.state.zzabu = this.state.zzabu & ~this.state.zzyt;
        this.state.zzabu = this.state.zzabg ^ this.state.zzabu;
        this.state.zzabu = this.state.zzaeo & ~this.state.zzabu;
        this.state.zzabu = this.state.zzadw ^ this.state.zzabu;
        // zzadw now holds zzadu & ~zzyt; zzabg and zzadt both take zzaan & zzadw, and zzacv XORs
        // with it before masking by ~zzaci. ORing zzadw with zzyt then gives zzyt | zzadu.
        this.state.zzadw = this.state.zzadu & ~this.state.zzyt;
        this.state.zzabg = this.state.zzaan & this.state.zzadw;
        this.state.zzadt = this.state.zzaan & this.state.zzadw;
        this.state.zzacv = this.state.zzadw ^ this.state.zzacv;
        this.state.zzacv &= ~this.state.zzaci;
        this.state.zzadw = this.state.zzyt | this.state.zzadw;
        // zzadj and zzadw both take zzaan & (zzyt | zzadu); zzadw is then offset by zzyt and added
        // to zzack.
        this.state.zzadj = this.state.zzaan & this.state.zzadw;
        this.state.zzadw = this.state.zzaan & this.state.zzadw;
        this.state.zzadw = this.state.zzyt ^ this.state.zzadw;
        this.state.zzack = this.state.zzadw ^ this.state.zzack;
        // zzadw holds zzyt & ~zzadu while zzabg, zzabv, zzyw, zzaaq and zzafb read it. zzaaq =
        // zzyt & ~zzadw reduces to zzyt & zzadu: for zzyt = 1100 and zzadu = 1010, zzadw = 0100
        // and zzaaq = 1000.
        this.state.zzadw = this.state.zzyt & ~this.state.zzadu;
        this.state.zzabg = this.state.zzadw ^ this.state.zzabg;
        this.state.zzabg = this.state.zzaci & this.state.zzabg;
        this.state.zzabg = this.state.zzyt ^ this.state.zzabg;
        this.state.zzabg = this.state.zzaaf & this.state.zzabg;
        this.state.zzabv = this.state.zzaan & ~this.state.zzadw;
        this.state.zzyw = this.state.zzadw & ~this.state.zzaci;
        this.state.zzaaq = this.state.zzyt & ~this.state.zzadw;
        this.state.zzafc = this.state.zzaan & ~this.state.zzaaq;
        // zzadw ^ (zzaan & ~zzadw) is zzadw | zzaan by the disjoint XOR idiom; zzafd extends it
        // the same way to zzafb | zzaci and masks it with zzaaf.
        this.state.zzafb = this.state.zzaan & ~this.state.zzadw;
        this.state.zzafb = this.state.zzadw ^ this.state.zzafb;
        this.state.zzafd = this.state.zzaci & ~this.state.zzafb;
        this.state.zzafd = this.state.zzafb ^ this.state.zzafd;
        this.state.zzafd = this.state.zzaaf & this.state.zzafd;
        this.state.zzyw = this.state.zzafb ^ this.state.zzyw;
        // zzabd becomes zzaav & ~(zzyw ^ (zzaaf & ~(zzadw ^ zzabd))), using zzyw just offset by
        // zzafb, and waits until zzafd is added to it after the zzacr block.
        this.state.zzabd = this.state.zzadw ^ this.state.zzabd;
        this.state.zzabd = this.state.zzaaf & ~this.state.zzabd;
        this.state.zzabd = this.state.zzyw ^ this.state.zzabd;
        this.state.zzabd = this.state.zzaav & ~this.state.zzabd;
        // zzyw is reused for zzadu | zzyt, which sets zzadw = zzyw | zzaci before zzyw itself
        // becomes zzadu ^ (zzaan & ~(zzadu | zzyt)).
        this.state.zzyw = this.state.zzadu | this.state.zzyt;
        this.state.zzadw = this.state.zzyw | this.state.zzaci;
        this.state.zzyw = this.state.zzaan & ~this.state.zzyw;
        this.state.zzyw = this.state.zzadu ^ this.state.zzyw;
        this.state.zzafb = this.state.zzyw & ~this.state.zzaci;
        this.state.zzafb = this.state.zzadu ^ this.state.zzafb;
        this.state.zzafb = this.state.zzaaf & ~this.state.zzafb;
        // zzaaq reads zzafe = zzaaq ^ (zzaan & zzyt) before zzafe is ORed with zzaci.
        this.state.zzafe = this.state.zzaan & this.state.zzyt;
        this.state.zzafe = this.state.zzaaq ^ this.state.zzafe;
        this.state.zzaaq = this.state.zzafe ^ this.state.zzaci;
        this.state.zzafe |= this.state.zzaci;
        // zzadw becomes zzaaf & ~(zzaff ^ (zzadu | zzyt | zzaci)), using the zzadw set above.
        this.state.zzaff = this.state.zzaan & this.state.zzyt;
        this.state.zzaff = this.state.zzadu ^ this.state.zzaff;
        this.state.zzadw = this.state.zzaff ^ this.state.zzadw;
        this.state.zzadw = this.state.zzaaf & ~this.state.zzadw;
        // zzaax is updated with zzaef before zzaef is reused for zzadu ^ zzyt, which feeds zzaff,
        // zzaaq, zzafc and zzabv here and zzadj and zzaan later.
        this.state.zzaax = this.state.zzaax & ~this.state.zzyt;
        this.state.zzaax = this.state.zzaef ^ this.state.zzaax;
        this.state.zzaef = this.state.zzadu ^ this.state.zzyt;
        this.state.zzaff = this.state.zzaan & ~this.state.zzaef;
        this.state.zzaff = this.state.zzaci & this.state.zzaff;
        this.state.zzaff = this.state.zzyt ^ this.state.zzaff;
        this.state.zzaff = this.state.zzaaf & ~this.state.zzaff;
        this.state.zzaff = this.state.zzaaq ^ this.state.zzaff;
        // zzaaq is rebuilt only after zzaff read its previous value; the new value is held until
        // the zzacr chain.
        this.state.zzaaq = this.state.zzaef & ~this.state.zzaci;
        this.state.zzaaq = this.state.zzyw ^ this.state.zzaaq;
        this.state.zzaaq = this.state.zzaaf & this.state.zzaaq;
        this.state.zzaaq = this.state.zzaay ^ this.state.zzaaq;
        this.state.zzaaq = this.state.zzaav & ~this.state.zzaaq;
        // zzaef flows through zzafc, zzafe and zzabg in sequence; zzabg keeps this value until the
        // zzaci rebuild near the end reads it.
        this.state.zzafc = this.state.zzaef ^ this.state.zzafc;
        this.state.zzafe = this.state.zzafc ^ this.state.zzafe;
        this.state.zzabg = this.state.zzafe ^ this.state.zzabg;
        // zzadw becomes zzaff ^ ((zzabv ^ zzadw) & zzaav) and is XORed into zzaaa, the field the
        // following block is built on.
        this.state.zzabv = this.state.zzaef ^ this.state.zzabv;
        this.state.zzadw = this.state.zzabv ^ this.state.zzadw;
        this.state.zzadw &= this.state.zzaav;
        this.state.zzadw = this.state.zzaff ^ this.state.zzadw;
        this.state.zzaaa = this.state.zzadw ^ this.state.zzaaa;
        // Most statements here OR a field with zzaaa or mask it with ~zzaaa, offset it by a value
        // from the zzadi block, and mask with zzads, zzadi or zzzc. Each reads its zzadi-block
        // value before that value is reused.
        this.state.zzada = this.state.zzaaa | this.state.zzada;
        this.state.zzada = this.state.zzadg ^ this.state.zzada;
        this.state.zzada = this.state.zzads & this.state.zzada;
        // zzach reads zzaca before zzaca is rebuilt as zzads & ~(zzzp ^ (zzaaa | zzaer)).
        this.state.zzach = this.state.zzaaa | this.state.zzach;
        this.state.zzach = this.state.zzaca ^ this.state.zzach;
        this.state.zzaca = this.state.zzaaa | this.state.zzaer;
        this.state.zzaca = this.state.zzzp ^ this.state.zzaca;
        this.state.zzaca = this.state.zzads & ~this.state.zzaca;
        // zzado first carries zzabt ^ (zzaaa | zzado) into zzacm, then is reused for zzabm ^
        // (zzadz & ~zzaaa), which is added to zzaca.
        this.state.zzado = this.state.zzaaa | this.state.zzado;
        this.state.zzado = this.state.zzabt ^ this.state.zzado;
        this.state.zzacm = this.state.zzaaa | this.state.zzacm;
        this.state.zzacm = this.state.zzadg ^ this.state.zzacm;
        this.state.zzacm = this.state.zzads & ~this.state.zzacm;
        this.state.zzacm = this.state.zzado ^ this.state.zzacm;
        this.state.zzado = this.state.zzadz & ~this.state.zzaaa;
        this.state.zzado = this.state.zzabm ^ this.state.zzado;
        this.state.zzaca = this.state.zzado ^ this.state.zzaca;
        // zzadn = zzadi | (zzzi ^ (zzadn & ~zzaaa)) and the next zzado = zzadi & (zzzk ^ (zzaaa |
        // zzzi)) both read zzzi, which is rebuilt near the end of this block.
        this.state.zzadn = this.state.zzadn & ~this.state.zzaaa;
        this.state.zzadn = this.state.zzzi ^ this.state.zzadn;
        this.state.zzadn = this.state.zzadi | this.state.zzadn;
        this.state.zzado = this.state.zzaaa | this.state.zzzi;
        this.state.zzado = this.state.zzzk ^ this.state.zzado;
        this.state.zzado = this.state.zzadi & this.state.zzado;
        // zzabt reads zzabz, still zzabe | zzaau, before zzabz is reused for zzzi ^ (zzacz &
        // ~zzaaa).
        this.state.zzabt = this.state.zzaaa | this.state.zzabt;
        this.state.zzabt = this.state.zzabz ^ this.state.zzabt;
        this.state.zzabt = this.state.zzads & this.state.zzabt;
        this.state.zzabz = this.state.zzacz & ~this.state.zzaaa;
        this.state.zzabz = this.state.zzzi ^ this.state.zzabz;
        // zzaeg adds zzaer while it still holds the zzzb ^ zzaau value; zzaer is overwritten only
        // after this read.
        this.state.zzaeg = this.state.zzaaa | this.state.zzaeg;
        this.state.zzaeg = this.state.zzaer ^ this.state.zzaeg;
        // zzadf = zzzk ^ (zzaaa | zzadf) is kept for the zzzi rebuild; zzzb, still zzadi & zzzi,
        // becomes zzzc & ~(zzadf ^ zzzb).
        this.state.zzadf = this.state.zzaaa | this.state.zzadf;
        this.state.zzadf = this.state.zzzk ^ this.state.zzadf;
        this.state.zzzb = this.state.zzadf ^ this.state.zzzb;
        this.state.zzzb = this.state.zzzc & ~this.state.zzzb;
        // The new zzaer feeds zzabk and zzzs; zzaer is then rebuilt as zzacj ^ (zzads & ~(zzacj ^
        // zzaaa)), which still reads zzacj from the zzadi block.
        this.state.zzaer = this.state.zzaaa | this.state.zzaea;
        this.state.zzaer = this.state.zzaep ^ this.state.zzaer;
        this.state.zzabk = this.state.zzaer ^ this.state.zzabk;
        this.state.zzabk = this.state.zzzc & ~this.state.zzabk;
        this.state.zzzs = this.state.zzaer ^ this.state.zzzs;
        this.state.zzaer = this.state.zzacj ^ this.state.zzaaa;
        this.state.zzaer = this.state.zzads & ~this.state.zzaer;
        this.state.zzaer = this.state.zzacj ^ this.state.zzaer;
        // zzacj is reused for zzyu ^ (zzaaa | zzzi); zzaep becomes zzzc & (zzyu ^ (zzacj &
        // ~zzadi)), and zzadn absorbs zzacj.
        this.state.zzacj = this.state.zzaaa | this.state.zzzi;
        this.state.zzacj = this.state.zzyu ^ this.state.zzacj;
        this.state.zzaep = this.state.zzacj & ~this.state.zzadi;
        this.state.zzaep = this.state.zzyu ^ this.state.zzaep;
        this.state.zzaep &= this.state.zzzc;
        this.state.zzadn = this.state.zzacj ^ this.state.zzadn;
        this.state.zzabk = this.state.zzadn ^ this.state.zzabk;
        // zzadn takes zzabk & zzadk before zzabk is ORed with zzadk. After zzaep gains zzzi, zzaar
        // receives zzaep ^ (x & zzadk) and zzabb receives zzaep ^ (x | zzadk), where x is zzabk
        // before this split.
        this.state.zzadn = this.state.zzabk & this.state.zzadk;
        this.state.zzabk |= this.state.zzadk;
        // zzacg masks its zzaau & zzadi value with zzaaa and then becomes zzach ^ (zzads & ~that).
        this.state.zzacg &= this.state.zzaaa;
        this.state.zzacg = this.state.zzads & ~this.state.zzacg;
        this.state.zzacg = this.state.zzach ^ this.state.zzacg;
        // zzacz = zzabz ^ ((zzaea ^ (zzacz & ~zzaaa)) | zzadi) is added to zzzb, and the sum is
        // split by zzadk into zzacz (the OR) and zzzb (the AND); zzzb is read for the OR before it
        // is masked.
        this.state.zzacz &= ~this.state.zzaaa;
        this.state.zzacz = this.state.zzaea ^ this.state.zzacz;
        this.state.zzacz |= this.state.zzadi;
        this.state.zzacz = this.state.zzabz ^ this.state.zzacz;
        this.state.zzzb = this.state.zzacz ^ this.state.zzzb;
        this.state.zzacz = this.state.zzadk | this.state.zzzb;
        this.state.zzzb &= this.state.zzadk;
        // zzzi ^ (zzaaa | zzzi) equals zzaaa & ~zzzi: for zzaaa = 1100 and zzzi = 1010 the OR is
        // 1110 and the XOR leaves 0100. zzzi is rebuilt as zzadf ^ (zzabz | zzadi) only after
        // every read of its incoming value.
        this.state.zzabz = this.state.zzaaa | this.state.zzzi;
        this.state.zzabz = this.state.zzzi ^ this.state.zzabz;
        this.state.zzzi = this.state.zzabz | this.state.zzadi;
        this.state.zzzi = this.state.zzadf ^ this.state.zzzi;
        this.state.zzaep = this.state.zzzi ^ this.state.zzaep;
        this.state.zzadn = this.state.zzaep ^ this.state.zzadn;
        this.state.zzaar = this.state.zzadn ^ this.state.zzaar;
        this.state.zzabk = this.state.zzaep ^ this.state.zzabk;
        this.state.zzabb = this.state.zzabk ^ this.state.zzabb;
        // zzado becomes zzzs ^ (zzzc & ~(zzabz ^ zzado)) and is added both to zzacz, which goes
        // into zzabn, and to zzzb, which also takes zzaan; that zzzb is read in the zzaev and
        // zzadd blocks.
        this.state.zzado = this.state.zzabz ^ this.state.zzado;
        this.state.zzado = this.state.zzzc & ~this.state.zzado;
        this.state.zzado = this.state.zzzs ^ this.state.zzado;
        this.state.zzacz = this.state.zzado ^ this.state.zzacz;
        this.state.zzabn = this.state.zzacz ^ this.state.zzabn;
        this.state.zzzb = this.state.zzado ^ this.state.zzzb;
        this.state.zzzb ^= this.state.zzaan;
        // zzabe, zzadd, zzadz and zzaei close the block in the same pattern; zzabe reads zzadz
        // before it is replaced with zzaau ^ (zzaaa | zzadz) for zzabt.
        this.state.zzabe = this.state.zzaaa & ~this.state.zzabe;
        this.state.zzabe = this.state.zzadz ^ this.state.zzabe;
        this.state.zzada = this.state.zzabe ^ this.state.zzada;
        this.state.zzadd = this.state.zzadd & ~this.state.zzaaa;
        this.state.zzadd = this.state.zzade ^ this.state.zzadd;
        this.state.zzadd = this.state.zzads & ~this.state.zzadd;
        this.state.zzadz = this.state.zzaaa | this.state.zzadz;
        this.state.zzadz = this.state.zzaau ^ this.state.zzadz;
        this.state.zzabt = this.state.zzadz ^ this.state.zzabt;
        this.state.zzaei = this.state.zzaei & ~this.state.zzaaa;
        this.state.zzaei = this.state.zzads & ~this.state.zzaei;
        this.state.zzaei = this.state.zzaeg ^ this.state.zzaei;
        // zzaef (zzadu ^ zzyt) starts a chain through zzadj, zzacv, zzafb and zzaaq that ends in
        // zzacr; each step reads the field just written, and zzabj takes the new zzacr masked with
        // ~zzys.
        this.state.zzadj = this.state.zzaef ^ this.state.zzadj;
        this.state.zzacv = this.state.zzadj ^ this.state.zzacv;
        this.state.zzafb = this.state.zzacv ^ this.state.zzafb;
        this.state.zzaaq = this.state.zzafb ^ this.state.zzaaq;
        this.state.zzacr = this.state.zzaaq ^ this.state.zzacr;
        this.state.zzabj = this.state.zzacr ^ this.state.zzabj;
        this.state.zzabj &= ~this.state.zzys;
        // zzacr now drives a block with zzza, zzzy, zzzq, zzys and zzadv. zzacr ^ (zzza & ~zzacr)
        // is zzacr | zzza: for zzacr = 1100 and zzza = 1010 the inner terms give 0010 and 1110.
        this.state.zzaaq = this.state.zzza & ~this.state.zzacr;
        this.state.zzaaq = this.state.zzacr ^ this.state.zzaaq;
        this.state.zzaaq = this.state.zzzq & this.state.zzaaq;
        // Products of zzacr with zzza, zzzy and zzzq are set up; zzade = zzzy | zzacr is read
        // several times before it is narrowed with ~zzacr below.
        this.state.zzafb = this.state.zzza & ~this.state.zzacr;
        this.state.zzacv = this.state.zzzy ^ this.state.zzacr;
        this.state.zzadj = this.state.zzza & ~this.state.zzacv;
        this.state.zzaeg = this.state.zzza & this.state.zzacr;
        this.state.zzadz = this.state.zzzq & ~this.state.zzacr;
        this.state.zzade = this.state.zzzy | this.state.zzacr;
        this.state.zzabj = this.state.zzade ^ this.state.zzabj;
        this.state.zzabj = this.state.zzzq & this.state.zzabj;
        this.state.zzabe = this.state.zzade & ~this.state.zzys;
        // zzado and zzacz take zzade ^ zzza and zzza & zzade; zzadj becomes zzys & ~(zzade ^ (zzza
        // & ~zzacv)), where zzacv is zzzy ^ zzacr.
        this.state.zzado = this.state.zzade ^ this.state.zzza;
        this.state.zzacz = this.state.zzza & this.state.zzade;
        this.state.zzadj = this.state.zzade ^ this.state.zzadj;
        this.state.zzadj = this.state.zzys & ~this.state.zzadj;
        // zzzs = zzado ^ (zzys | (zzacr ^ (zzza & zzade))) reads zzado before it is reused for
        // zzza & ~zzade & ~zzys.
        this.state.zzzs = this.state.zzza & this.state.zzade;
        this.state.zzzs = this.state.zzacr ^ this.state.zzzs;
        this.state.zzzs = this.state.zzys | this.state.zzzs;
        this.state.zzzs = this.state.zzado ^ this.state.zzzs;
        this.state.zzado = this.state.zzza & ~this.state.zzade;
        this.state.zzado &= ~this.state.zzys;
        // Masking zzzy | zzacr with ~zzacr leaves zzzy & ~zzacr: for zzzy = 1010 and zzacr = 1100
        // that is 0010. The value is added to zzafb and read by zzaes before zzade is reused for
        // zzys | zzacz.
        this.state.zzade = this.state.zzade & ~this.state.zzacr;
        this.state.zzafb = this.state.zzade ^ this.state.zzafb;
        this.state.zzabz = this.state.zzys | this.state.zzafb;
        this.state.zzaah = this.state.zzafb ^ this.state.zzaah;
        this.state.zzaah = this.state.zzzq & this.state.zzaah;
        // zzafb is reused for zzacr & zzzy and goes into zzaes, zzacz, zzabi, zzadj and zzaeg;
        // after an XOR with zzza it goes into zzabk, zzzs and zzabe.
        this.state.zzafb = this.state.zzacr & this.state.zzzy;
        this.state.zzaes = this.state.zzafb ^ this.state.zzaes;
        this.state.zzaes &= ~this.state.zzys;
        this.state.zzaes = this.state.zzade ^ this.state.zzaes;
        this.state.zzacz = this.state.zzafb ^ this.state.zzacz;
        this.state.zzade = this.state.zzys | this.state.zzacz;
        // zzabk and, shortly after, zzaes both read zzabi & ~zzys before zzabi itself is masked
        // the same way.
        this.state.zzabi = this.state.zzafb ^ this.state.zzabi;
        this.state.zzabk = this.state.zzabi & ~this.state.zzys;
        // zzaep = zzadv & ~(zzaes ^ (zzzq & ~(zzys | zzabi))) reads zzaes before it is rebuilt as
        // zzafb ^ (zzabi & ~zzys).
        this.state.zzaep = this.state.zzys | this.state.zzabi;
        this.state.zzaep = this.state.zzzq & ~this.state.zzaep;
        this.state.zzaep = this.state.zzaes ^ this.state.zzaep;
        this.state.zzaep = this.state.zzadv & ~this.state.zzaep;
        this.state.zzaes = this.state.zzabi & ~this.state.zzys;
        this.state.zzaes = this.state.zzafb ^ this.state.zzaes;
        this.state.zzabi &= ~this.state.zzys;
        this.state.zzabi = this.state.zzacz ^ this.state.zzabi;
        this.state.zzabi = this.state.zzzq & this.state.zzabi;
        this.state.zzabi = this.state.zzadj ^ this.state.zzabi;
        this.state.zzabi = this.state.zzadv & ~this.state.zzabi;
        // zzafb ^ (zzza & zzafb) is zzafb & ~zzza. zzaeg, zzabz, zzadz and zzabi then cascade,
        // each XOR reading the field just written, and the result ends in zzaad.
        this.state.zzadj = this.state.zzza & this.state.zzafb;
        this.state.zzadj = this.state.zzafb ^ this.state.zzadj;
        this.state.zzaeg = this.state.zzafb ^ this.state.zzaeg;
        this.state.zzabz = this.state.zzaeg ^ this.state.zzabz;
        this.state.zzadz = this.state.zzabz ^ this.state.zzadz;
        this.state.zzabi = this.state.zzadz ^ this.state.zzabi;
        this.state.zzaad = this.state.zzabi ^ this.state.zzaad;
        // zzabk is finished from the old zzzs before zzzs is rebuilt; the new zzzs is added to
        // zzadu.
        this.state.zzafb = this.state.zzafb ^ this.state.zzza;
        this.state.zzabk = this.state.zzafb ^ this.state.zzabk;
        this.state.zzabk = this.state.zzzq & ~this.state.zzabk;
        this.state.zzabk = this.state.zzzs ^ this.state.zzabk;
        this.state.zzzs = this.state.zzafb & ~this.state.zzys;
        this.state.zzzs = this.state.zzadj ^ this.state.zzzs;
        this.state.zzzs = this.state.zzzq & this.state.zzzs;
        this.state.zzzs = this.state.zzaes ^ this.state.zzzs;
        this.state.zzzs = this.state.zzadv & ~this.state.zzzs;
        this.state.zzzs = this.state.zzabk ^ this.state.zzzs;
        this.state.zzadu = this.state.zzzs ^ this.state.zzadu;
        // A second cascade, from zzabe through zzabj to zzaep, ends in zzaaj.
        this.state.zzabe = this.state.zzafb ^ this.state.zzabe;
        this.state.zzabj = this.state.zzabe ^ this.state.zzabj;
        this.state.zzaep = this.state.zzabj ^ this.state.zzaep;
        this.state.zzaaj = this.state.zzaep ^ this.state.zzaaj;
        // zzaep is reused for zzacr & ~zzzy; it yields zzabj = zzzy ^ (zzza & zzaep) and then
        // zzacv ^ (zzza & zzaep). These reach zzzx through zzado, zzaah, zzade and zzaaq, with
        // zzaah masked by zzadv before zzaaq is added.
        this.state.zzaep = this.state.zzacr & ~this.state.zzzy;
        this.state.zzabj = this.state.zzza & this.state.zzaep;
        this.state.zzabj = this.state.zzzy ^ this.state.zzabj;
        this.state.zzado = this.state.zzabj ^ this.state.zzado;
        this.state.zzaah = this.state.zzado ^ this.state.zzaah;
        this.state.zzaah = this.state.zzadv & this.state.zzaah;
        this.state.zzaep = this.state.zzza & this.state.zzaep;
        this.state.zzaep = this.state.zzacv ^ this.state.zzaep;
        this.state.zzade = this.state.zzaep ^ this.state.zzade;
        this.state.zzaaq = this.state.zzade ^ this.state.zzaaq;
        this.state.zzaah = this.state.zzaaq ^ this.state.zzaah;
        this.state.zzzx = this.state.zzaah ^ this.state.zzzx;
        // zzaan absorbs zzaef and zzaci, then cascades through zzafd and zzabd into zzze, which
        // masks zzact.
        this.state.zzaan = this.state.zzaef ^ this.state.zzaan;
        this.state.zzaan = this.state.zzaan ^ this.state.zzaci;
        this.state.zzafd = this.state.zzaan ^ this.state.zzafd;
        this.state.zzabd = this.state.zzafd ^ this.state.zzabd;
        this.state.zzze = this.state.zzabd ^ this.state.zzze;
        this.state.zzact &= ~this.state.zzze;
        this.state.zzact = this.state.zzaau ^ this.state.zzact;
        // zzabd is reused for (zzzh ^ (zzaeo & ~(zzadq ^ (zzyt | zzabr)))) & ~zzadp; zzabr is read
        // here before being narrowed to zzyt & ~zzabr for the zzabx chain.
        this.state.zzabd = this.state.zzyt | this.state.zzabr;
        this.state.zzabd = this.state.zzadq ^ this.state.zzabd;
        this.state.zzabd = this.state.zzaeo & ~this.state.zzabd;
        this.state.zzabd = this.state.zzzh ^ this.state.zzabd;
        this.state.zzabd &= ~this.state.zzadp;
        this.state.zzabr = this.state.zzyt & ~this.state.zzabr;
        // zzaeu takes zzaax ^ (zzaeo & ~(zzaeu & ~zzyt)) before zzaax is reused for zzaeo &
        // ~(zzaec ^ (zzyt & ~zzaeq)); both wait for the zzzo update.
        this.state.zzaeu &= ~this.state.zzyt;
        this.state.zzaeu = this.state.zzaeo & ~this.state.zzaeu;
        this.state.zzaeu = this.state.zzaax ^ this.state.zzaeu;
        this.state.zzaax = this.state.zzyt & ~this.state.zzaeq;
        this.state.zzaax = this.state.zzaec ^ this.state.zzaax;
        this.state.zzaax = this.state.zzaeo & ~this.state.zzaax;
        // zzaez is masked with ~zzyt and added to zzaeh, which is ORed with zzadp; zzacw, built
        // from zzacd and zzyt, passes through zzady and zzabd into zzaag.
        this.state.zzaez &= ~this.state.zzyt;
        this.state.zzaeh = this.state.zzaez ^ this.state.zzaeh;
        this.state.zzaeh |= this.state.zzadp;
        this.state.zzacw = this.state.zzyt | this.state.zzacw;
        this.state.zzacw = this.state.zzacd ^ this.state.zzacw;
        this.state.zzady = this.state.zzacw ^ this.state.zzady;
        this.state.zzabd = this.state.zzady ^ this.state.zzabd;
        this.state.zzaag = this.state.zzabd ^ this.state.zzaag;
        // zzadm and zzaen keep only bits outside zzaag before their offsets, and zzaam is ORed
        // with zzaag; zzadm, also ORed with zzadk, is combined with zzaam and XORed into zzyx.
        this.state.zzadm &= ~this.state.zzaag;
        this.state.zzadm = this.state.zzadx ^ this.state.zzadm;
        this.state.zzadm |= this.state.zzadk;
        this.state.zzaen &= ~this.state.zzaag;
        this.state.zzaen = this.state.zzaeb ^ this.state.zzaen;
        this.state.zzaam |= this.state.zzaag;
        this.state.zzaam = this.state.zzabl ^ this.state.zzaam;
        this.state.zzadm = this.state.zzaam ^ this.state.zzadm;
        this.state.zzyx = this.state.zzadm ^ this.state.zzyx;
        // zzaam and zzabl both equal zzyx & ~zzaad, and zzadx and zzabd both equal zzaad & ~zzyx.
        // For zzyx = 1100 and zzaad = 1010 these give 0100 and 0010, with zzaeb = 1000, zzadm =
        // 1110 and zzady = 0110.
        this.state.zzadm = this.state.zzyx | this.state.zzaad;
        this.state.zzaam = this.state.zzadm & ~this.state.zzaad;
        this.state.zzabl = this.state.zzyx & ~this.state.zzaad;
        this.state.zzaeb = this.state.zzyx & this.state.zzaad;
        this.state.zzadx = this.state.zzaad & ~this.state.zzaeb;
        this.state.zzabd = this.state.zzaad & ~this.state.zzyx;
        this.state.zzady = this.state.zzyx ^ this.state.zzaad;
        // (zzaag | zzabo) ^ zzabo is zzaag & ~zzabo; ORed with zzadk and offset by zzaen, it is
        // added to zzzl.
        this.state.zzacw = this.state.zzaag | this.state.zzabo;
        this.state.zzacw = this.state.zzabo ^ this.state.zzacw;
        this.state.zzacw |= this.state.zzadk;
        this.state.zzacw = this.state.zzaen ^ this.state.zzacw;
        this.state.zzzl = this.state.zzacw ^ this.state.zzzl;
        // zzadc, zzabp and zzaev are updated through zzaag in the same style; zzaev's last step
        // adds zzaav, and the finished zzaev is combined with zzzb to give zzabp and zzaex.
        this.state.zzadc &= ~this.state.zzaag;
        this.state.zzadc = this.state.zzaaw ^ this.state.zzadc;
        this.state.zzadc |= this.state.zzadk;
        this.state.zzabp = this.state.zzaag | this.state.zzabp;
        this.state.zzabp = this.state.zzacy ^ this.state.zzabp;
        this.state.zzaev = this.state.zzaag | this.state.zzaev;
        this.state.zzaev = this.state.zzaex ^ this.state.zzaev;
        this.state.zzaev &= ~this.state.zzadk;
        this.state.zzaev = this.state.zzabp ^ this.state.zzaev;
        this.state.zzaev = this.state.zzaev ^ this.state.zzaav;
        this.state.zzabp = this.state.zzaev & this.state.zzzb;
        this.state.zzaex = this.state.zzzb ^ this.state.zzaev;
        this.state.zzaex = this.state.zzadu & ~this.state.zzaex;
        // zzabh and zzadc combine into zzaal. From the new zzaal, zzadc = zzaal & ~zzaad, zzacq =
        // zzaal & zzaad, and zzabh = zzaad ^ (zzaal & ~zzaad), which is zzaad | zzaal.
        this.state.zzabh &= ~this.state.zzaag;
        this.state.zzabh = this.state.zzacq ^ this.state.zzabh;
        this.state.zzadc = this.state.zzabh ^ this.state.zzadc;
        this.state.zzaal = this.state.zzadc ^ this.state.zzaal;
        this.state.zzadc = this.state.zzaal & ~this.state.zzaad;
        this.state.zzabh = this.state.zzaal & ~this.state.zzaad;
        this.state.zzabh = this.state.zzaad ^ this.state.zzabh;
        this.state.zzacq = this.state.zzaal & this.state.zzaad;
        // zzaet, zzzz and zzaeh cascade into zzaac; zzzz still holds zzaeo & (zzzj ^ (zzaec &
        // ~zzyt)) from the zzyt block.
        this.state.zzaet = this.state.zzyt | this.state.zzaet;
        this.state.zzaet = this.state.zzaeq ^ this.state.zzaet;
        this.state.zzzz = this.state.zzaet ^ this.state.zzzz;
        this.state.zzaeh = this.state.zzzz ^ this.state.zzaeh;
        this.state.zzaac = this.state.zzaeh ^ this.state.zzaac;
        // zzaac now drives a block with zzzu, zzaak, zzaas, zzads, zzaau, zzze and zzzm; zzzu and
        // zzaak are unchanged since the start, so the copies made there are combined here.
        this.state.zzaeh = this.state.zzzu & ~this.state.zzaac;
        this.state.zzaeh = this.state.zzaas | this.state.zzaeh;
        this.state.zzzz = this.state.zzzu & this.state.zzaac;
        // zzadr still holds zzzu & ~zzaak; XORed with zzaac and masked by zzaas, it waits for the
        // zzzh update below.
        this.state.zzadr = this.state.zzaac ^ this.state.zzadr;
        this.state.zzadr = this.state.zzaas & this.state.zzadr;
        this.state.zzaet = this.state.zzaac ^ this.state.zzads;
        this.state.zzaet = this.state.zzaet ^ this.state.zzze;
        // zzacy reads zzaeq = zzaau ^ zzaac before zzads is added to it.
        this.state.zzaeq = this.state.zzaau ^ this.state.zzaac;
        this.state.zzacy = this.state.zzads & ~this.state.zzaeq;
        this.state.zzaeq = this.state.zzaeq ^ this.state.zzads;
        // zzads & ~zzaac XORed with zzaac gives zzaac | zzads by the disjoint XOR idiom.
        this.state.zzaaw = this.state.zzads & ~this.state.zzaac;
        this.state.zzaaw = this.state.zzaac ^ this.state.zzaaw;
        this.state.zzacw = this.state.zzze & this.state.zzaac;
        // zzabo and zzaez both take zzzu & ~(zzaak | zzaac); zzabo later offsets zzabe, and zzaez
        // picks up zzaah and zzzh.
        this.state.zzaen = this.state.zzaak | this.state.zzaac;
        this.state.zzabo = this.state.zzzu & ~this.state.zzaen;
        this.state.zzaez = this.state.zzzu & ~this.state.zzaen;
        this.state.zzaec = this.state.zzads & ~this.state.zzaac;
        // zzzh ^ (zzads & zzzh) is zzzh & ~zzads, so zzaan ends as zzzu | (zzze & zzzh & ~zzads).
        // zzzh is then ORed with zzaac, giving zzaac | zzaau.
        this.state.zzzh = this.state.zzaau & ~this.state.zzaac;
        this.state.zzadq = this.state.zzads & this.state.zzzh;
        this.state.zzadq = this.state.zzze | this.state.zzadq;
        this.state.zzafd = this.state.zzads & ~this.state.zzzh;
        this.state.zzaan = this.state.zzads & this.state.zzzh;
        this.state.zzaan = this.state.zzzh ^ this.state.zzaan;
        this.state.zzaan = this.state.zzze & this.state.zzaan;
        this.state.zzaan = this.state.zzzu | this.state.zzaan;
        this.state.zzzh = this.state.zzaac | this.state.zzzh;
        this.state.zzaef = this.state.zzzh ^ this.state.zzads;
        this.state.zzaef = this.state.zzze & this.state.zzaef;
        this.state.zzacy = this.state.zzzh ^ this.state.zzacy;
        // zzzh is reused for zzaen ^ (zzzu & zzaac), with zzaen = zzaak | zzaac; zzabj reads it
        // before its next reuse.
        this.state.zzzh = this.state.zzzu & this.state.zzaac;
        this.state.zzzh = this.state.zzaen ^ this.state.zzzh;
        // zzaah is zzaac ^ (zzzu & zzaak & zzaac), which is zzaac & ~(zzzu & zzaak).
        this.state.zzaah = this.state.zzaak & this.state.zzaac;
        this.state.zzaah = this.state.zzzu & this.state.zzaah;
        this.state.zzaah = this.state.zzaac ^ this.state.zzaah;
        // zzade = zzaac ^ (zzzu & (zzaak ^ zzaac)); zzaep takes zzaas & ~zzade before zzade is
        // ORed with zzaas.
        this.state.zzaaq = this.state.zzaak ^ this.state.zzaac;
        this.state.zzade = this.state.zzzu & this.state.zzaaq;
        this.state.zzade = this.state.zzaac ^ this.state.zzade;
        this.state.zzaep = this.state.zzaas & ~this.state.zzade;
        this.state.zzade = this.state.zzaas | this.state.zzade;
        // zzado and the masked zzacv both equal zzzu & ~zzaaq & ~zzaas; zzacv then adds zzaah.
        this.state.zzacv = this.state.zzzu & ~this.state.zzaaq;
        this.state.zzado = this.state.zzacv & ~this.state.zzaas;
        this.state.zzacv &= ~this.state.zzaas;
        this.state.zzacv = this.state.zzaah ^ this.state.zzacv;
        // zzaah is reused for zzaak & ~zzaac, so zzabj = zzaac | zzaah is zzaac | zzaak; zzacn,
        // still zzzu & ~zzaak, absorbs that OR.
        this.state.zzaah = this.state.zzaak & ~this.state.zzaac;
        this.state.zzabj = this.state.zzaac | this.state.zzaah;
        this.state.zzabe = this.state.zzzu & this.state.zzabj;
        this.state.zzacn = this.state.zzabj ^ this.state.zzacn;
        // zzabj is reused for zzaaq ^ (zzzu & ~zzaah) and read by zzaaq; zzabf, still zzzu &
        // zzaak, takes zzaah before that read and zzaas after it.
        this.state.zzabj = this.state.zzzu & ~this.state.zzaah;
        this.state.zzabj = this.state.zzaaq ^ this.state.zzabj;
        this.state.zzabf = this.state.zzaah ^ this.state.zzabf;
        this.state.zzaaq = this.state.zzabf & ~this.state.zzaas;
        this.state.zzaaq = this.state.zzabj ^ this.state.zzaaq;
        this.state.zzabf = this.state.zzabf ^ this.state.zzaas;
        // zzaez gains zzaah, feeds zzabj through zzaez & ~zzaas, and then keeps only that masked
        // part.
        this.state.zzaez = this.state.zzaah ^ this.state.zzaez;
        this.state.zzabj = this.state.zzaez & ~this.state.zzaas;
        this.state.zzabj = this.state.zzzh ^ this.state.zzabj;
        this.state.zzaez = this.state.zzaez & ~this.state.zzaas;
        // zzzh and zzaah both take zzzu & ~zzaah; zzaah then becomes zzacn ^ ((zzaen ^ zzaah) |
        // zzaas), with zzaen still zzaak | zzaac.
        this.state.zzzh = this.state.zzzu & ~this.state.zzaah;
        this.state.zzaah = this.state.zzzu & ~this.state.zzaah;
        this.state.zzaah = this.state.zzaen ^ this.state.zzaah;
        this.state.zzaah |= this.state.zzaas;
        this.state.zzaah = this.state.zzacn ^ this.state.zzaah;
        // zzaen is reused for zzaac & ~zzaak, so zzafb reduces to zzaac & zzaak: for zzaac = 1100
        // and zzaak = 1010 these give 0100 and 1000. zzaew, still zzzu & zzaak, absorbs zzafb and
        // passes into zzaem and zzaeh.
        this.state.zzaen = this.state.zzaac & ~this.state.zzaak;
        this.state.zzafb = this.state.zzaac & ~this.state.zzaen;
        this.state.zzaew = this.state.zzafb ^ this.state.zzaew;
        this.state.zzaem = this.state.zzaew ^ this.state.zzaem;
        this.state.zzaeh = this.state.zzaew ^ this.state.zzaeh;
        // zzafb also goes into zzade and zzzz; zzaep adds zzzz before zzzz is ORed with zzaas.
        this.state.zzade = this.state.zzafb ^ this.state.zzade;
        this.state.zzzz = this.state.zzafb ^ this.state.zzzz;
        this.state.zzaep = this.state.zzzz ^ this.state.zzaep;
        this.state.zzzz |= this.state.zzaas;
        // zzabe, holding zzzu & (zzaac | zzaak), adds zzaen and goes into zzado, then is rebuilt
        // as zzabo ^ (zzzu & zzaen & ~zzaas).
        this.state.zzabe = this.state.zzaen ^ this.state.zzabe;
        this.state.zzado = this.state.zzabe ^ this.state.zzado;
        this.state.zzabe = this.state.zzzu & this.state.zzaen;
        this.state.zzabe = this.state.zzabe & ~this.state.zzaas;
        this.state.zzabe = this.state.zzabo ^ this.state.zzabe;
        // zzzh adds zzaen and goes into zzaez and zzadr; it is then rebuilt as zzacn ^ (zzaas &
        // ~(zzaac | zzzu)), since zzaac ^ (zzzu & ~zzaac) is zzaac | zzzu.
        this.state.zzzh = this.state.zzaen ^ this.state.zzzh;
        this.state.zzaez = this.state.zzzh ^ this.state.zzaez;
        this.state.zzadr = this.state.zzzh ^ this.state.zzadr;
        this.state.zzzh = this.state.zzzu & ~this.state.zzaac;
        this.state.zzzh = this.state.zzaac ^ this.state.zzzh;
        this.state.zzzh = this.state.zzaas & ~this.state.zzzh;
        this.state.zzzh = this.state.zzacn ^ this.state.zzzh;
        // zzacn is reused for zzaau & zzaac and then for zzaac | zzaau. zzacl and zzafd are masked
        // with ~zzzu after their offsets, and zzacy is rebuilt only after zzacl read its earlier
        // value.
        this.state.zzacn = this.state.zzaau & this.state.zzaac;
        this.state.zzaen = this.state.zzads & this.state.zzacn;
        this.state.zzacl = this.state.zzacn ^ this.state.zzacl;
        this.state.zzacl &= ~this.state.zzze;
        this.state.zzacl = this.state.zzacy ^ this.state.zzacl;
        this.state.zzacl &= ~this.state.zzzu;
        this.state.zzafd = this.state.zzacn ^ this.state.zzafd;
        this.state.zzafd &= ~this.state.zzzu;
        this.state.zzacn = this.state.zzaac | this.state.zzaau;
        this.state.zzaec = this.state.zzacn ^ this.state.zzaec;
        this.state.zzaec |= this.state.zzze;
        this.state.zzaec = this.state.zzaaw ^ this.state.zzaec;
        this.state.zzacy = this.state.zzacn | this.state.zzzu;
        this.state.zzacy = this.state.zzaen ^ this.state.zzacy;
        this.state.zzacy &= ~this.state.zzzm;
        // zzaen is reused for zzaac & ~zzaau. zzads & ~zzaen is computed twice because zzabo is
        // overwritten in between; zzaef goes into zzaan first, and the chain through zzabo, zzaef
        // and zzacy ends in zzzt.
        this.state.zzaen = this.state.zzaac & ~this.state.zzaau;
        this.state.zzabo = this.state.zzads & ~this.state.zzaen;
        this.state.zzabo = this.state.zzacn ^ this.state.zzabo;
        this.state.zzafd = this.state.zzabo ^ this.state.zzafd;
        this.state.zzafd |= this.state.zzzm;
        this.state.zzaef = this.state.zzabo ^ this.state.zzaef;
        this.state.zzaan = this.state.zzaef ^ this.state.zzaan;
        this.state.zzaef = this.state.zzads & ~this.state.zzaen;
        this.state.zzabo = this.state.zzze & ~this.state.zzaef;
        this.state.zzabo = this.state.zzaaw ^ this.state.zzabo;
        this.state.zzabo &= ~this.state.zzzu;
        this.state.zzaef = this.state.zzaef & ~this.state.zzze;
        this.state.zzaef = this.state.zzaeq ^ this.state.zzaef;
        this.state.zzabo = this.state.zzaef ^ this.state.zzabo;
        this.state.zzacy = this.state.zzabo ^ this.state.zzacy;
        this.state.zzzt = this.state.zzacy ^ this.state.zzzt;
        // zzacy reads zzact from the zzze step before zzact is rebuilt; zzaen becomes zzaau ^
        // (zzads & zzaen) in between, and the two results are combined with zzaci.
        this.state.zzacy = this.state.zzads & this.state.zzaen;
        this.state.zzacy = this.state.zzzu | this.state.zzacy;
        this.state.zzacy = this.state.zzact ^ this.state.zzacy;
        this.state.zzacy = this.state.zzzm | this.state.zzacy;
        this.state.zzaen = this.state.zzads & this.state.zzaen;
        this.state.zzaen = this.state.zzaau ^ this.state.zzaen;
        this.state.zzact = this.state.zzze & ~this.state.zzaen;
        this.state.zzact = this.state.zzaau ^ this.state.zzact;
        this.state.zzact = this.state.zzzu | this.state.zzact;
        this.state.zzact = this.state.zzaet ^ this.state.zzact;
        this.state.zzacy = this.state.zzact ^ this.state.zzacy;
        this.state.zzacy = this.state.zzacy ^ this.state.zzaci;
        // zzacw, holding zzze & zzaac, absorbs zzaen, is masked with ~zzzu, offset by zzaec, ORed
        // with zzzm and offset by zzaan before going into zzaat; it is then reused for (zzaal &
        // ~zzaat) | zzabb.
        this.state.zzacw = this.state.zzaen ^ this.state.zzacw;
        this.state.zzacw &= ~this.state.zzzu;
        this.state.zzacw = this.state.zzaec ^ this.state.zzacw;
        this.state.zzacw |= this.state.zzzm;
        this.state.zzacw = this.state.zzaan ^ this.state.zzacw;
        this.state.zzaat = this.state.zzacw ^ this.state.zzaat;
        this.state.zzacw = this.state.zzaal & ~this.state.zzaat;
        this.state.zzacw |= this.state.zzabb;
        // zzaan is reused for zzaau ^ (zzads & ~zzaac) and cascades through zzadq, zzacl and zzafd
        // into zzaap; zzafd is then reset to zzzx | zzaap.
        this.state.zzaan = this.state.zzads & ~this.state.zzaac;
        this.state.zzaan = this.state.zzaau ^ this.state.zzaan;
        this.state.zzadq = this.state.zzaan ^ this.state.zzadq;
        this.state.zzacl = this.state.zzadq ^ this.state.zzacl;
        this.state.zzafd = this.state.zzacl ^ this.state.zzafd;
        this.state.zzaap = this.state.zzafd ^ this.state.zzaap;
        this.state.zzafd = this.state.zzzx | this.state.zzaap;
        // zzacd is narrowed to zzyt & ~zzacd after zzacw read it; offset by zzaax, ORed with zzadp
        // and offset by zzaeu, it is XORed into zzzo.
        this.state.zzacd = this.state.zzyt & ~this.state.zzacd;
        this.state.zzaax = this.state.zzacd ^ this.state.zzaax;
        this.state.zzaax |= this.state.zzadp;
        this.state.zzaax = this.state.zzaeu ^ this.state.zzaax;
        this.state.zzzo = this.state.zzaax ^ this.state.zzzo;
        // zzacp, zzadl, zzabs, zzzd, zzacs, zzacf and zzael each become zzzo & X or zzzo & ~X of
        // their own earlier value, offset by a partner from the zzzw block, some then masked or
        // ORed with zzys; zzabs ends in zzacb.
        this.state.zzacp = this.state.zzzo & ~this.state.zzacp;
        this.state.zzacp = this.state.zzyr ^ this.state.zzacp;
        this.state.zzadl = this.state.zzzo & this.state.zzadl;
        this.state.zzadl = this.state.zzabc ^ this.state.zzadl;
        this.state.zzabs = this.state.zzzo & ~this.state.zzabs;
        this.state.zzabs = this.state.zzzr ^ this.state.zzabs;
        this.state.zzabs |= this.state.zzys;
        this.state.zzabs = this.state.zzadl ^ this.state.zzabs;
        this.state.zzacb = this.state.zzabs ^ this.state.zzacb;
        this.state.zzzd = this.state.zzzo & this.state.zzzd;
        this.state.zzzd = this.state.zzaed ^ this.state.zzzd;
        this.state.zzzd &= ~this.state.zzys;
        this.state.zzacs = this.state.zzzo & this.state.zzacs;
        this.state.zzacs = this.state.zzacx ^ this.state.zzacs;
        this.state.zzacs |= this.state.zzys;
        // zzabq ^ (zzzo & ~zzabq) is zzabq | zzzo; masked with ~zzys and offset by zzacp, it goes
        // into zzzf. zzacx is reused only after the zzacs chain read it.
        this.state.zzacx = this.state.zzzo & ~this.state.zzabq;
        this.state.zzacx = this.state.zzabq ^ this.state.zzacx;
        this.state.zzacx &= ~this.state.zzys;
        this.state.zzacx = this.state.zzacp ^ this.state.zzacx;
        this.state.zzzf = this.state.zzacx ^ this.state.zzzf;
        // zzacx and zzacp are reused for zzzf & ~zzaad and zzady ^ zzzf; zzace is narrowed to zzzo
        // & zzace.
        this.state.zzacx = this.state.zzzf & ~this.state.zzaad;
        this.state.zzacp = this.state.zzady ^ this.state.zzzf;
        this.state.zzace = this.state.zzzo & this.state.zzace;
        this.state.zzacf = this.state.zzzo & ~this.state.zzacf;
        this.state.zzacf = this.state.zzacc ^ this.state.zzacf;
        this.state.zzacs = this.state.zzacf ^ this.state.zzacs;
        this.state.zzzj = this.state.zzacs ^ this.state.zzzj;
        // zzael finishes zzzd, which is XORed into zzaab; zzacs, after adding zzacf, has already
        // gone into zzzj.
        this.state.zzael = this.state.zzzo & ~this.state.zzael;
        this.state.zzael = this.state.zzaek ^ this.state.zzael;
        this.state.zzzd = this.state.zzael ^ this.state.zzzd;
        this.state.zzaab = this.state.zzzd ^ this.state.zzaab;
        // zzael, zzacc and zzadl all equal zzzl | zzaab. zzaed = zzaab & ~zzabq is zzaab & zzzt,
        // the same as zzacs. zzyr = zzaab | zzabc is zzaab | zzzt, the same as zzzr.
        this.state.zzzd = this.state.zzzt ^ this.state.zzaab;
        this.state.zzael = this.state.zzzl | this.state.zzaab;
        this.state.zzaek = this.state.zzaab & ~this.state.zzzl;
        this.state.zzacs = this.state.zzzt & this.state.zzaab;
        this.state.zzacf = this.state.zzaar & this.state.zzacs;
        this.state.zzacc = this.state.zzzl | this.state.zzaab;
        this.state.zzabq = this.state.zzaab & ~this.state.zzzt;
        this.state.zzaed = this.state.zzaab & ~this.state.zzabq;
        this.state.zzabs = this.state.zzaar & this.state.zzaab;
        this.state.zzadl = this.state.zzzl | this.state.zzaab;
        this.state.zzzr = this.state.zzzt | this.state.zzaab;
        this.state.zzabc = this.state.zzzt & ~this.state.zzaab;
        this.state.zzyr = this.state.zzaab | this.state.zzabc;
        // zzabx = zzabu ^ ((zzabr ^ (zzaeo & zzyt & ~zzabx)) | zzadp) is XORed into zzaai, and
        // zzadd then takes zzacg ^ (zzaai & ~zzadd) ^ zzyt.
        this.state.zzabx = this.state.zzyt & ~this.state.zzabx;
        this.state.zzabx &= this.state.zzaeo;
        this.state.zzabx = this.state.zzabr ^ this.state.zzabx;
        this.state.zzabx |= this.state.zzadp;
        this.state.zzabx = this.state.zzabu ^ this.state.zzabx;
        this.state.zzaai = this.state.zzabx ^ this.state.zzaai;
        this.state.zzadd = this.state.zzaai & ~this.state.zzadd;
        this.state.zzadd = this.state.zzacg ^ this.state.zzadd;
        this.state.zzadd = this.state.zzadd ^ this.state.zzyt;
        // zzacg starts as zzadd | zzzb, so zzaeu = zzacg & ~zzzb is zzadd & ~zzzb. zzacg is reused
        // for zzzb & ~zzadd only after its last read by zzadq.
        this.state.zzacg = this.state.zzadd | this.state.zzzb;
        this.state.zzabx = this.state.zzaev & ~this.state.zzacg;
        this.state.zzabu = this.state.zzacg & ~this.state.zzadu;
        // zzabr = (zzacg ^ zzaev) & zzadu; zzaax = zzaev ^ (zzadu & ~(zzaev & zzacg)).
        this.state.zzabr = this.state.zzacg ^ this.state.zzaev;
        this.state.zzabr &= this.state.zzadu;
        this.state.zzaax = this.state.zzaev & this.state.zzacg;
        this.state.zzaax = this.state.zzadu & ~this.state.zzaax;
        this.state.zzaax = this.state.zzaev ^ this.state.zzaax;
        this.state.zzaeu = this.state.zzacg & ~this.state.zzzb;
        // zzacd, zzacl and zzabx read zzaeu = zzadd & ~zzzb before zzaeu is reused for zzaev &
        // ~zzacg.
        this.state.zzacd = this.state.zzaev & ~this.state.zzaeu;
        this.state.zzacd = this.state.zzadd ^ this.state.zzacd;
        this.state.zzacd &= this.state.zzadu;
        this.state.zzacl = this.state.zzaev & ~this.state.zzaeu;
        this.state.zzabx = this.state.zzaeu ^ this.state.zzabx;
        this.state.zzabx = this.state.zzadu & ~this.state.zzabx;
        this.state.zzaeu = this.state.zzaev & ~this.state.zzacg;
        this.state.zzadq = this.state.zzaev & this.state.zzadd;
        this.state.zzadq = this.state.zzacg ^ this.state.zzadq;
        this.state.zzacg = this.state.zzzb & ~this.state.zzadd;
        // zzaan = zzadu & ~(zzzb ^ (zzaev & ~zzadd)); zzaen = zzadd & zzzb, and zzaet = zzzb &
        // ~zzaen, which is zzzb & ~zzadd.
        this.state.zzaan = this.state.zzaev & ~this.state.zzadd;
        this.state.zzaan = this.state.zzzb ^ this.state.zzaan;
        this.state.zzaan = this.state.zzadu & ~this.state.zzaan;
        this.state.zzaec = this.state.zzadd & this.state.zzadu;
        this.state.zzaen = this.state.zzadd & this.state.zzzb;
        this.state.zzact = this.state.zzaev & this.state.zzaen;
        this.state.zzact = this.state.zzadu & ~this.state.zzact;
        this.state.zzaet = this.state.zzzb & ~this.state.zzaen;
        // zzabo = zzacy & ~(zzadq ^ (zzadu & ~zzaet)), then adds zzaev ^ (zzadu | (zzaet ^
        // zzaeu)); zzaeu is replaced by zzaen ^ zzaev only after that read.
        this.state.zzabo = this.state.zzadu & ~this.state.zzaet;
        this.state.zzabo = this.state.zzadq ^ this.state.zzabo;
        this.state.zzabo = this.state.zzacy & ~this.state.zzabo;
        this.state.zzaeu = this.state.zzaet ^ this.state.zzaeu;
        this.state.zzaeu = this.state.zzadu | this.state.zzaeu;
        this.state.zzaeu = this.state.zzaev ^ this.state.zzaeu;
        this.state.zzabo = this.state.zzaeu ^ this.state.zzabo;
        this.state.zzaeu = this.state.zzaen ^ this.state.zzaev;
        // zzaet becomes zzacy & (zzzb ^ (zzaeu & zzadu)) and later adds zzaev & zzadd & zzadu;
        // zzaax is masked by zzacy only after that addition.
        this.state.zzaet = this.state.zzaeu & this.state.zzadu;
        this.state.zzaet = this.state.zzzb ^ this.state.zzaet;
        this.state.zzaet = this.state.zzacy & this.state.zzaet;
        this.state.zzabu = this.state.zzaeu ^ this.state.zzabu;
        // zzacl, still zzaev & ~(zzadd & ~zzzb), adds zzaen and goes into zzaex; zzacl is then
        // reused for several further terms, each read before the next reuse.
        this.state.zzacl = this.state.zzaen ^ this.state.zzacl;
        this.state.zzaex = this.state.zzacl ^ this.state.zzaex;
        this.state.zzacl = this.state.zzaev & ~this.state.zzadd;
        this.state.zzabr = this.state.zzacl ^ this.state.zzabr;
        this.state.zzabr = this.state.zzacy & ~this.state.zzabr;
        this.state.zzabr = this.state.zzaax ^ this.state.zzabr;
        this.state.zzaax = this.state.zzaev & this.state.zzadd;
        this.state.zzaax &= this.state.zzadu;
        this.state.zzaet = this.state.zzaax ^ this.state.zzaet;
        this.state.zzaax = this.state.zzacy & ~this.state.zzaax;
        // zzaan is finished as zzaex ^ (zzacy & (zzacl ^ zzaan)) before zzaex is rebuilt as zzabu
        // ^ (zzacy & ~(zzadu | zzacl)).
        this.state.zzacl = this.state.zzadd & ~this.state.zzzb;
        this.state.zzaan = this.state.zzacl ^ this.state.zzaan;
        this.state.zzaan = this.state.zzacy & this.state.zzaan;
        this.state.zzaan = this.state.zzaex ^ this.state.zzaan;
        this.state.zzacl = this.state.zzaev & this.state.zzacl;
        this.state.zzacl = this.state.zzaen ^ this.state.zzacl;
        this.state.zzaex = this.state.zzadu | this.state.zzacl;
        this.state.zzaex = this.state.zzacy & ~this.state.zzaex;
        this.state.zzaex = this.state.zzabu ^ this.state.zzaex;
        this.state.zzaec = this.state.zzacl ^ this.state.zzaec;
        this.state.zzaec = this.state.zzacy & ~this.state.zzaec;
        // zzadd ^ zzzb flows into zzabp, zzact and zzaax in sequence; zzact is then rebuilt from
        // zzaev & zzacl and, with zzacy, completes zzacd.
        this.state.zzacl = this.state.zzadd ^ this.state.zzzb;
        this.state.zzabp = this.state.zzacl ^ this.state.zzabp;
        this.state.zzact = this.state.zzabp ^ this.state.zzact;
        this.state.zzaax = this.state.zzact ^ this.state.zzaax;
        this.state.zzact = this.state.zzaev & this.state.zzacl;
        this.state.zzact = this.state.zzaen ^ this.state.zzact;
        this.state.zzacd = this.state.zzact ^ this.state.zzacd;
        this.state.zzacd = this.state.zzacd ^ this.state.zzacy;
        // zzacl = zzacg ^ (zzaev & ~zzacl), with zzacg = zzzb & ~zzadd, goes into zzabx and then
        // zzaec.
        this.state.zzacl = this.state.zzaev & ~this.state.zzacl;
        this.state.zzacl = this.state.zzacg ^ this.state.zzacl;
        this.state.zzabx = this.state.zzacl ^ this.state.zzabx;
        this.state.zzaec = this.state.zzabx ^ this.state.zzaec;
        // zzacm = zzada ^ (zzacm & zzaai) is XORed into zzyv; zzada and zzacm are then reused for
        // products of the new zzyv with zzzx.
        this.state.zzacm = this.state.zzacm & this.state.zzaai;
        this.state.zzacm = this.state.zzada ^ this.state.zzacm;
        this.state.zzyv = this.state.zzacm ^ this.state.zzyv;
        // (zzzx | zzabx) ^ zzabx is zzzx & ~zzabx. For zzzx = 1100 and zzabx = zzyv ^ zzaap = 1010
        // that gives 0100, while zzacl keeps the OR, 1110.
        this.state.zzacm = this.state.zzyv & ~this.state.zzzx;
        this.state.zzada = this.state.zzzx | this.state.zzyv;
        this.state.zzabx = this.state.zzyv ^ this.state.zzaap;
        this.state.zzacl = this.state.zzzx | this.state.zzabx;
        this.state.zzacg = this.state.zzzx | this.state.zzabx;
        this.state.zzacg = this.state.zzabx ^ this.state.zzacg;
        this.state.zzact = this.state.zzabx ^ this.state.zzzx;
        this.state.zzacm = this.state.zzabx ^ this.state.zzacm;
        // zzabx is reused for zzaap & ~zzyv; zzabx ^ (zzabx & ~zzzx) is zzabx & zzzx.
        this.state.zzabx = this.state.zzaap & ~this.state.zzyv;
        this.state.zzaen = this.state.zzabx & ~this.state.zzzx;
        this.state.zzaen = this.state.zzabx ^ this.state.zzaen;
        this.state.zzabp = this.state.zzyv & ~this.state.zzaap;
        this.state.zzabu = this.state.zzabp & ~this.state.zzzx;
        // zzadq = zzaap & ~zzaeu is zzaap & ~zzyv, since zzaeu is zzyv & zzaap; zzaeq = zzadq ^
        // (zzzx | zzadq) is zzzx & ~zzadq.
        this.state.zzaeu = this.state.zzyv & this.state.zzaap;
        this.state.zzadq = this.state.zzaap & ~this.state.zzaeu;
        this.state.zzaef = this.state.zzzx | this.state.zzadq;
        this.state.zzaef = this.state.zzaeu ^ this.state.zzaef;
        this.state.zzaeq = this.state.zzzx | this.state.zzadq;
        this.state.zzaeq = this.state.zzadq ^ this.state.zzaeq;
        this.state.zzaaw = this.state.zzzx | this.state.zzadq;
        this.state.zzaaw = this.state.zzyv ^ this.state.zzaaw;
        this.state.zzacn = this.state.zzaeu ^ this.state.zzzx;
        this.state.zzafb = this.state.zzaeu & ~this.state.zzzx;
        // zzaew = zzaap | zzyv feeds zzzs, zzadq, zzabk, zzafd and zzaes; zzadq is reused for zzzx
        // & ~zzaew only after zzzs reads it, and zzafd, holding zzzx | zzaap, absorbs zzaew.
        this.state.zzaew = this.state.zzaap | this.state.zzyv;
        this.state.zzzs = this.state.zzaew & ~this.state.zzzx;
        this.state.zzzs = this.state.zzadq ^ this.state.zzzs;
        this.state.zzadq = this.state.zzzx | this.state.zzaew;
        this.state.zzadq = this.state.zzaew ^ this.state.zzadq;
        this.state.zzabk = this.state.zzaew & ~this.state.zzzx;
        this.state.zzabk = this.state.zzaeu ^ this.state.zzabk;
        this.state.zzafd = this.state.zzaew ^ this.state.zzafd;
        // zzaes reduces to zzyv & ~zzaap; zzadj reads it before it becomes zzabp ^ (zzzx | zzaes),
        // and zzabp is rebuilt only after that read.
        this.state.zzaes = this.state.zzaew & ~this.state.zzaap;
        this.state.zzadj = this.state.zzzx | this.state.zzaes;
        this.state.zzadj = this.state.zzaap ^ this.state.zzadj;
        this.state.zzaes = this.state.zzzx | this.state.zzaes;
        this.state.zzaes = this.state.zzabp ^ this.state.zzaes;
        this.state.zzacl = this.state.zzaew ^ this.state.zzacl;
        // zzabp and zzaew end as zzyv & ~zzzx XORed with zzaew and with zzabx (zzaap & ~zzyv);
        // zzaew is read by zzacl and zzabp before its own rebuild.
        this.state.zzabp = this.state.zzyv & ~this.state.zzzx;
        this.state.zzabp = this.state.zzaew ^ this.state.zzabp;
        this.state.zzaew = this.state.zzyv & ~this.state.zzzx;
        this.state.zzaew = this.state.zzabx ^ this.state.zzaew;
        // zzaer = zzaei ^ (zzaai & zzaer) goes into zzzn and zzabt = zzaca ^ (zzaai & ~zzabt) into
        // zzadb, both using values left by the zzaaa block.
        this.state.zzaer = this.state.zzaai & this.state.zzaer;
        this.state.zzaer = this.state.zzaei ^ this.state.zzaer;
        this.state.zzzn = this.state.zzaer ^ this.state.zzzn;
        this.state.zzabt = this.state.zzaai & ~this.state.zzabt;
        this.state.zzabt = this.state.zzaca ^ this.state.zzabt;
        this.state.zzadb = this.state.zzabt ^ this.state.zzadb;
        // zzaca and zzaer both equal zzadb & zzadu; zzabx and zzabi both equal zzadu | zzadb. For
        // zzadb = 1100 and zzadu = 1010: zzabt = 0100, zzaca = 1000, zzaei = 0010, zzabx = 1110.
        this.state.zzabt = this.state.zzadb & ~this.state.zzadu;
        this.state.zzaca = this.state.zzadb & ~this.state.zzabt;
        this.state.zzaer = this.state.zzadb & this.state.zzadu;
        this.state.zzaei = this.state.zzadu & ~this.state.zzadb;
        this.state.zzabx = this.state.zzaei | this.state.zzadb;
        this.state.zzabi = this.state.zzadu | this.state.zzadb;
        this.state.zzadz = this.state.zzacb & this.state.zzadb;
        // zzaci is rebuilt as zzabg ^ (zzaav & (zzack ^ (zzaaf & ~(zzadt ^ (zzyt & ~zzaci))))) and
        // XORed into zzyq.
        this.state.zzaci = this.state.zzyt & ~this.state.zzaci;
        this.state.zzaci = this.state.zzadt ^ this.state.zzaci;
        this.state.zzaci = this.state.zzaaf & ~this.state.zzaci;
        this.state.zzaci = this.state.zzack ^ this.state.zzaci;
        this.state.zzaci = this.state.zzaav & this.state.zzaci;
        this.state.zzaci = this.state.zzabg ^ this.state.zzaci;
        this.state.zzyq = this.state.zzaci ^ this.state.zzyq;
        // zzabj, zzabe and zzaah are ORed with zzyq and offset, zzado is masked with ~zzyq, and
        // zzado ^ zzaah ends in zzadh.
        this.state.zzabj = this.state.zzyq | this.state.zzabj;
        this.state.zzabj = this.state.zzabf ^ this.state.zzabj;
        this.state.zzabe = this.state.zzyq | this.state.zzabe;
        this.state.zzabe = this.state.zzaeh ^ this.state.zzabe;
        this.state.zzado &= ~this.state.zzyq;
        this.state.zzado = this.state.zzaem ^ this.state.zzado;
        this.state.zzado &= this.state.zzaba;
        this.state.zzaah = this.state.zzyq | this.state.zzaah;
        this.state.zzaah = this.state.zzaez ^ this.state.zzaah;
        this.state.zzado = this.state.zzaah ^ this.state.zzado;
        this.state.zzadh = this.state.zzado ^ this.state.zzadh;
        // zzzw | zzado equals zzzw | zzyq, so zzaah = zzyq ^ (zzzg & (zzzw | zzyq)); it goes into
        // zzaco, masked by zzzo, and is kept for zzadt at the end.
        this.state.zzado = this.state.zzyq & ~this.state.zzzw;
        this.state.zzaah = this.state.zzzw | this.state.zzado;
        this.state.zzaah = this.state.zzzg & this.state.zzaah;
        this.state.zzaah = this.state.zzyq ^ this.state.zzaah;
        this.state.zzaco = this.state.zzaah ^ this.state.zzaco;
        this.state.zzaco = this.state.zzzo & this.state.zzaco;
        // zzado ^ (zzzg & zzado) is zzado & ~zzzg, with zzado = zzyq & ~zzzw.
        this.state.zzaez = this.state.zzzg & this.state.zzado;
        this.state.zzaem = this.state.zzyy & ~this.state.zzado;
        this.state.zzaeh = this.state.zzzg & this.state.zzado;
        this.state.zzaeh = this.state.zzado ^ this.state.zzaeh;
        // zzade is finished with zzaey before zzaey is reused for zzyq | zzzw, which drives zzado
        // and zzaee and a final zzaey = zzyy & ~((zzyq | zzzw) ^ zzzg).
        this.state.zzade = this.state.zzade & ~this.state.zzyq;
        this.state.zzade = this.state.zzaey ^ this.state.zzade;
        this.state.zzade = this.state.zzaba & ~this.state.zzade;
        this.state.zzaey = this.state.zzyq | this.state.zzzw;
        // zzado = zzzg & ~(zzyq | zzzw) is added to zzafa, still zzyy & ~zzzw, and the sum
        // finishes zzace.
        this.state.zzado = this.state.zzzg & ~this.state.zzaey;
        this.state.zzafa = this.state.zzado ^ this.state.zzafa;
        this.state.zzace = this.state.zzafa ^ this.state.zzace;
        this.state.zzace = this.state.zzaba & ~this.state.zzace;
        this.state.zzaee = this.state.zzaey ^ this.state.zzaee;
        this.state.zzaee = this.state.zzyy & ~this.state.zzaee;
        this.state.zzaey = this.state.zzaey ^ this.state.zzzg;
        this.state.zzaey = this.state.zzyy & ~this.state.zzaey;
        // zzafa is reused for zzzw & ~zzyq, so zzabf = zzzw & ~zzafa is zzzw & zzyq; for zzzw =
        // 1100 and zzyq = 1010 these give 0100 and 1000.
        this.state.zzafa = this.state.zzzw & ~this.state.zzyq;
        this.state.zzabf = this.state.zzzw & ~this.state.zzafa;
        this.state.zzaby = this.state.zzabf ^ this.state.zzaby;
        this.state.zzaci = this.state.zzzg & this.state.zzafa;
        // zzafa ^= zzzg feeds zzabg and zzaem, both read before zzafa is rebuilt as zzzo & (zzado
        // ^ (zzafa & ~zzyy)).
        this.state.zzafa = this.state.zzafa ^ this.state.zzzg;
        this.state.zzabg = this.state.zzafa & ~this.state.zzyy;
        this.state.zzabg = this.state.zzzo & ~this.state.zzabg;
        this.state.zzaem = this.state.zzafa ^ this.state.zzaem;
        this.state.zzafa = this.state.zzafa & ~this.state.zzyy;
        this.state.zzafa = this.state.zzado ^ this.state.zzafa;
        this.state.zzafa = this.state.zzzo & this.state.zzafa;
        // zzyq ^ (zzzg & zzyq) is zzyq & ~zzzg.
        this.state.zzaav = this.state.zzzg & this.state.zzyq;
        this.state.zzaav = this.state.zzyq ^ this.state.zzaav;
        // zzadt ends as zzaah ^ ((zzyq ^ zzzw ^ zzzg) & zzyy), while zzack keeps zzyq ^ zzzw.
        this.state.zzack = this.state.zzyq ^ this.state.zzzw;
        this.state.zzadt = this.state.zzack ^ this.state.zzzg;
        this.state.zzadt = this.state.zzadt & this.state.zzyy;
        this.state.zzadt = this.state.zzaah ^ this.state.zzadt;
    }
}
