/*
 * Produces the prefix and suffix text for a formatted number from pattern info, with the current
 * sign type and an S_2 value choosing the variant. setPatternInfo, setOptions, setSymbols and
 * setSign fill in state that applyAt, getLength and buildResolvedModifier read, so they must be
 * called first. In a chain, apply lets the parent run, then stores the context's sign on this
 * instance and returns itself as the modifier. buildResolvedModifier instead builds one constant
 * modifier for each sign type, and for each S_2 value in S_2.Y when the pattern holds symbol -8.
 * These go into a ResolvedModifier that picks one per context.
 */
package numfmt.modifier;

import i7.S_2;
import i7.l_2;

import java.util.List;

import t7.H_2;
import t7.m_2;
import u7.f_2;

/**
 * A modifier that is sign-aware, meaning it can produce four different outputs depending on the sign
 * and zero configuration.
 */
public class SignAwareModifier implements Modifier, PatternParser.SymbolProvider, FormattedModifier{

    /**
     * Earlier stage in the chain; apply calls it first, so it must be set with setParent
     * beforehand.
     */
    FormattedModifier parent;
    // Number formatting settings
    boolean isScientific;
    com.ibm.icu.number.h_2.d_2 rounder;
    boolean signDisplayFlag;

    // Symbols, currency and pattern information
    m_2 symbols;
    f_2 currencyFormatter;
    com.ibm.icu.number.h_2.f_2 currencyDisplay;
    PatternInfo patternInfo;
    t7.C_2.a_2 patternCallback;

    H_2 currency;

    /**
     * Passed into every ConstantModifier and CurrencyAwareModifier this class builds.
     */
    final boolean strong;
    /**
     * Created on first use and shared by every prefix and suffix expansion on this instance.
     * prepareBuffer refills it before each expansion.
     */
    StringBuilder buffer;
    Modifier.SignType signType;
    S_2 sign;

    public SignAwareModifier(boolean strong) {
        this.strong = strong;
    }

    /**
     * The result reflects whatever setSign last stored, because the expansions read signType and
     * sign. The third constructor argument is true when the pattern has no body.
     */
    private ConstantModifier buildModifier(l_2 prefix, l_2 suffix) {
        // Fill both builders with the current prefix and suffix.
        applyPrefix(prefix.b(), 0);
        applySuffix(suffix.b(), 0);

        // Return the new constant modifier:
        if (patternInfo.hasCurrencySign()) {
            // A currency sign in the pattern switches to CurrencyAwareModifier, which also
            // receives the symbols.
            return new CurrencyAwareModifier(prefix, suffix, !patternInfo.hasBody(), strong, symbols);
        } else {
            return new ConstantModifier(prefix, suffix, !patternInfo.hasBody(), strong);
        }
    }

    private int applyPrefix(l_2 prefix, int field) {
        prepareBuffer(true);
        return PatternParser.expand(buffer, prefix, field, this, patternCallback);
    }

    private int applySuffix(l_2 suffix, int field) {
        prepareBuffer(false);
        return PatternParser.expand(buffer, suffix, field, this, patternCallback);
    }

    /**
     * Builds the affix pattern for the prefix or suffix into buffer. The sign option is resolved
     * from the rounder and the current signType.
     */
    private void prepareBuffer(boolean forPrefix) {
        if (buffer == null) {
            buffer = new StringBuilder();
        }
        ModifierUtils.buildAffix(
                patternInfo,
                forPrefix,
                ModifierUtils.resolveSignOption(rounder, signType),
                isScientific,
                sign,
                signDisplayFlag,
                buffer);
    }

    @Override
    public CharSequence getSymbol(int type) {
        // Maps the negative symbol codes used during expansion to text. Any other code throws
        // AssertionError.
        switch (type) {
            case -1:
                return symbols.t();

            case -2:
                return symbols.B();

            case -3:
                return symbols.d();

            case -4:
                return symbols.z();

            case -5:
                return symbols.y();

            case -6:
                // Follows currencyDisplay; see getCurrencyText.
                return getCurrencyText();

            case -7:
                return currencyFormatter.r();

            case -8:
                // Reads sign.b(), so it relies on the S_2 value stored by setSign. apply and
                // buildResolvedModifier pass one whenever the pattern contains -8.
                return currencyFormatter.x(symbols.C(), 2, sign.b(), null);

            case -9:
                // U+FFFD, the Unicode replacement character.
                return "\ufffd";

            case -10:
                return currencyFormatter.y(symbols.C(), 3, null);

            default:
                throw new AssertionError();
        }
    }

    @Override
    public ModifierResult apply(FormatContext context) {
        ModifierResult result = parent.apply(context);

        if (result.microProps != null) {
            // Runs before the early return, so it happens even when an earlier stage already chose
            // a modifier.
            result.microProps.e(context);
        }

        // Already resolved further up the chain
        if(result.modifier != null){
            return result;
        }

        // Inlined version of requiresCurrency():
        if(patternInfo.containsSymbol(-8)){
            S_2 s = ValueFormatUtils.select(result.microProps, this.currency, context);
            setSign(context.getSignType(), s);
        }else{
            setSign(context.getSignType(), null);
        }

        // Set this SignAwareModifier as the result
        result.modifier = this;
        return result;
    }

    /**
     * Inserts the prefix at startIndex and the suffix after the content ending at endIndex.
     *
     * @return the number of characters added to the output
     */
    @Override
    public int applyAt(l_2 output, int startIndex, int endIndex) {
        // The prefix is inserted first and shifts the content right, so the suffix goes at
        // endIndex + prefixLength. For example, content at [0,3) with a 1-character prefix gets
        // its suffix at index 4.
        int prefixLength = applyPrefix(output, startIndex);
        int suffixStart = endIndex + prefixLength;
        int suffixLength = applySuffix(output, suffixStart);
        // Without a body, the content between prefix and suffix is removed.
        int bodyChange = !patternInfo.hasBody()
                ? output.u(startIndex + prefixLength, suffixStart, "", 0, 0, null)
                : 0;
        // Called after the body change, so it sees the final prefix and suffix positions.
        CurrencyAwareModifier.applySpacing(
                output, startIndex, prefixLength, suffixStart + bodyChange, suffixLength, symbols);
        return prefixLength + bodyChange + suffixLength;
    }

    /** Combined length of prefix and suffix. */
    @Override
    public int getLength() {
        // Counts the expanded prefix and suffix for the current sign state without writing output.
        // Padder uses this total to work out how many fill copies are needed.
        prepareBuffer(true);
        int length = PatternParser.countExpanded(buffer, false, this);
        prepareBuffer(false);
        length += PatternParser.countExpanded(buffer, false, this);
        return length;
    }

    public FormattedModifier setParent(FormattedModifier parent){
        this.parent = parent;
        return this;
    }

    /**
     * Pre-computes all modifier combinations into a single ParameterizedModifier.
     */
    public SignAwareModifier.ResolvedModifier buildResolvedModifier(){
        // These two builders are shared by every buildModifier call below.
        l_2 prefix = new l_2();
        l_2 suffix = new l_2();
        // With symbol -8, it builds four modifiers for each S_2 value in S_2.Y; without it, only
        // four are built, one per sign type.
        if (requiresCurrency()){
            ParameterizedModifier unresolvedParameterizedModifier = new ParameterizedModifier();
            for(S_2 s: (List<S_2>) S_2.Y){
                // Each setSign must come right before its buildModifier, since the build reads the
                // stored sign. After the loop, the instance holds NEG and the last S_2 value.
                setSign(Modifier.SignType.POS, s);
                unresolvedParameterizedModifier.put(Modifier.SignType.POS, s, buildModifier(prefix, suffix));
                setSign(Modifier.SignType.POS_ZERO, s);
                unresolvedParameterizedModifier.put(Modifier.SignType.POS_ZERO, s, buildModifier(prefix, suffix));
                setSign(Modifier.SignType.NEG_ZERO, s);
                unresolvedParameterizedModifier.put(Modifier.SignType.NEG_ZERO, s, buildModifier(prefix, suffix));
                setSign(Modifier.SignType.NEG, s);
                unresolvedParameterizedModifier.put(Modifier.SignType.NEG, s, buildModifier(prefix, suffix));
            }
            // Called once, after every put.
            unresolvedParameterizedModifier.freeze();
            // Passing the currency makes ResolvedModifier select by both sign and S_2. The null in
            // the other branch makes it select by sign alone.
            return new SignAwareModifier.ResolvedModifier(unresolvedParameterizedModifier, currency);
        }else{
            setSign(Modifier.SignType.POS, null);
            ConstantModifier posMod = buildModifier(prefix, suffix);
            setSign(Modifier.SignType.POS_ZERO, null);
            ConstantModifier zeroMod = buildModifier(prefix, suffix);
            setSign(Modifier.SignType.NEG_ZERO, null);
            ConstantModifier negZeroMod = buildModifier(prefix, suffix);
            setSign(Modifier.SignType.NEG, null);
            ConstantModifier negMod = buildModifier(prefix, suffix);

            ParameterizedModifier unresolvedParameterizedModifier = new ParameterizedModifier(posMod, zeroMod, negZeroMod, negMod);
            return new SignAwareModifier.ResolvedModifier(unresolvedParameterizedModifier, null);
        }
    }


    /** @return A currency string corresponding to the current display setting. */
    public String getCurrencyText() {
        // ISO_CODE gives r() and HIDDEN gives an empty string. The other listed displays map to an
        // int style passed to y(), and any unlisted value throws AssertionError.
        if (currencyDisplay == com.ibm.icu.number.h_2.f_2.ISO_CODE) {
            return currencyFormatter.r();
        } else if (currencyDisplay == com.ibm.icu.number.h_2.f_2.HIDDEN) {
            return "";
        } else {
            int w;
            switch (currencyDisplay) {
                case SHORT:
                    w = 0;
                    break;
                case NARROW:
                    w = 3;
                    break;
                case FORMAL:
                    w = 4;
                    break;
                case VARIANT:
                    w = 5;
                    break;
                default:
                    throw new AssertionError();
            }
            return currencyFormatter.y(symbols.C(), w, null);
        }
    }

    public boolean requiresCurrency() {
        return patternInfo.containsSymbol(-8);
    }

    /**
     * Overwrites the state that every later expansion reads. The sign may be null when the pattern
     * has no symbol -8.
     */
    public void setSign(Modifier.SignType signType, S_2 sign){
        this.signType = signType;
        this.sign = sign;
    }
    public void setOptions(com.ibm.icu.number.h_2.d_2 rounder, boolean signDisplayFlag, boolean isScientific){
        this.rounder = rounder;
        this.signDisplayFlag = signDisplayFlag;
        this.isScientific = isScientific;
    }

    public void setPatternInfo(PatternInfo patternInfo, t7.C_2.a_2 patternCallback){
        this.patternInfo = patternInfo;
        this.patternCallback = patternCallback;
    }

    /** Set necessary symbols and format. */
    public void setSymbols(
            m_2 symbols,
            f_2 currencyFormatter,
            com.ibm.icu.number.h_2.f_2 currencyDisplay,
            H_2 currency) {
        this.symbols = symbols;
        this.currencyFormatter = currencyFormatter;
        this.currencyDisplay = currencyDisplay;
        this.currency = currency;
    }


    /** See {@link SignAwareModifier#buildResolvedModifier()} for detailed information. */
    public static class ResolvedModifier implements FormattedModifier {

        /**
         * Frozen table built by buildResolvedModifier. currency is null when only the sign type
         * selects.
         */
        final ParameterizedModifier modifiers;
        final H_2 currency;
        FormattedModifier parent;

        ResolvedModifier(ParameterizedModifier modifiers, H_2 currency) {
            this.modifiers = modifiers;
            this.currency = currency;
            this.parent = null;
        }

        public ResolvedModifier setParent(FormattedModifier parent){
            this.parent = parent;
            return this;
        }

        @Override
        public ModifierResult apply(FormatContext context){
            // parent must be set with setParent before apply.
            ModifierResult result = parent.apply(context);

            if (result.microProps != null) {
                result.microProps.e(context);
            }

            // Already resolved further up the chain
            if(result.modifier != null){
                return result;
            }
            applyTo(result, context);
            return result;
        }

        /**
         * Writes the modifier into the result without calling the parent, using the context's sign
         * type plus, when currency is set, an S_2 value from select.
         */
        public void applyTo(ModifierResult result, FormatContext context){
            // Without a currency only the sign type selects the modifier
            if (currency == null) {
                result.modifier = this.modifiers.getForSign(context.getSignType());
            }else{
                S_2 s = ValueFormatUtils.select(result.microProps, this.currency, context);
                result.modifier = this.modifiers.get(context.getSignType(), s);
            }
        }
    }
    }
