/*
 * Converts one number typed into a text field, taken in a chosen unit, into every byte size and
 * every bit size from the base unit up through the Y prefix, and writes the results into eighteen
 * text rows of the tab layout. onCreateView inflates that layout into the static rootView.
 * onActivityCreated then fills the unit spinner's adapter and attaches listeners to the spinner
 * and the text field, and showConversions reads the field and redraws all rows for a given unit
 * letter. Three static flags on UserSettingActivity shape the output: binarySizes sets a step of
 * 1024 or 1000, plainNotation picks plain or engineering number text, and kiloUnits picks the
 * label set for both rows and spinner. rootView and unitAdapter are static, so all instances share
 * them and they hold what the latest onCreateView or onActivityCreated stored.
 */
package com.priralio.bitconv;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Extends the platform android.app.Fragment, not a support-library fragment, so the lifecycle
 * methods overridden below follow that class. The screen's view and adapter references live in
 * static fields rather than instance fields.
 */
public class BytesConverterFragment extends Fragment {


    /**
     * Adapter of unit names for the spinner, created anew on each onActivityCreated. Because it is
     * static, the field keeps only the most recently created adapter.
     */
    static ArrayAdapter unitAdapter;
    /**
     * Root of the inflated tab layout. Every view lookup in this class goes through it, so
     * onCreateView must have set it before initUnitSpinner, showConversions or onActivityCreated
     * run. The platform fragment lifecycle calls onCreateView before onActivityCreated.
     */
    static View rootView;
    /**
     * Boxed flag that starts false and becomes true in onResume once the fragment is attached.
     * Nothing in this class sets it back to false.
     */
    static Boolean resumed = false;

    /**
     * Looks up the unit spinner in rootView and gives it a new BytesUnitSelectedListener built
     * with this fragment. onActivityCreated calls this only after the adapter has been attached
     * and filled.
     */
    public void initUnitSpinner(){
        NDSpinner spinnerUnitType = (NDSpinner) rootView.findViewById(R.id.units_bytes_spinner);
        spinnerUnitType.setOnItemSelectedListener(new BytesUnitSelectedListener(this));
    }

    /**
     * Recomputes and redraws all eighteen rows. unit is expected to be one of the letters B, O, K,
     * M, G, T, P, E, Z or Y, where B and O both mean the base byte unit. Any other non-null string
     * leaves every value at zero and every row black, and a null unit throws NullPointerException
     * at the first equals call. The work runs in three passes: compute BigDecimal values, format
     * them as strings, then color and fill the TextViews.
     */
    public void showConversions(View v, String unit){
        // The entered text is read fresh on each call, so the rows reflect the field's content at
        // call time rather than a stored value.
        EditText editText = (EditText) rootView.findViewById(R.id.edit_message_bytes);
        String inputString = editText.getText().toString();

        // Each byte-side starting value is multiplied by this to get the matching bit-side start.
        // For example, 3 KB becomes 24 Kbit.
        final BigDecimal bitUnitsPerByte = new BigDecimal("8");

        // The step between neighboring prefixes: with binarySizes set, one K is 1024 of the unit
        // below, otherwise 1000. It is read on every call, so a changed setting takes effect on
        // the next conversion.
        BigDecimal unitFraction =
                (UserSettingActivity.binarySizes) ? new BigDecimal("1024") : new BigDecimal("1000");
        BigDecimal inputValue = null;
        // BigDecimal's string constructor accepts signs, fractions and exponents, so inputs such
        // as "-2", "0.5" and "1e3" all parse. A negative value flows through every row with its
        // sign.
        try {
            inputValue = new BigDecimal(inputString);
        } catch (NumberFormatException e){
            // Text that does not parse as a number, such as a lone minus sign or letters, is
            // treated as zero. Every row then shows 0 instead of the call failing.
            inputValue = new BigDecimal("0");
        }

        // Every byte value starts at zero, so that if unit matches no branch below, each row still
        // has a number to format.
        BigDecimal byteValue = new BigDecimal("0");
        BigDecimal KByteValue = new BigDecimal("0");
        BigDecimal MByteValue = new BigDecimal("0");
        BigDecimal GByteValue = new BigDecimal("0");
        BigDecimal TByteValue = new BigDecimal("0");
        BigDecimal PByteValue = new BigDecimal("0");
        BigDecimal EByteValue = new BigDecimal("0");
        BigDecimal ZByteValue = new BigDecimal("0");
        BigDecimal YByteValue = new BigDecimal("0");


        // Bit values start at zero for the same reason as the byte values above.
        BigDecimal bitValue = new BigDecimal("0");
        BigDecimal KbitValue = new BigDecimal("0");
        BigDecimal MbitValue = new BigDecimal("0");
        BigDecimal GbitValue = new BigDecimal("0");
        BigDecimal TbitValue = new BigDecimal("0");
        BigDecimal PbitValue = new BigDecimal("0");
        BigDecimal EbitValue = new BigDecimal("0");
        BigDecimal ZbitValue = new BigDecimal("0");
        BigDecimal YbitValue = new BigDecimal("0");

        // Base-unit branch: the input is the byte count, and each larger prefix comes from
        // dividing the one before it by unitFraction. Each divide rounds to 34 significant digits
        // with half-even rounding (DECIMAL128), and the next step divides the already rounded
        // value. With the 1024 step and an input of 1, KB through TB are exact (TB is 2^-40, 28
        // significant digits). PB, exactly 2^-50 with 35 significant digits, is the first row that
        // gets rounded.
        if (unit.equals("B") || unit.equals("O")) {
            // stripTrailingZeros removes zeros after the last nonzero digit and can make the scale
            // negative. "1.50" becomes 1.5, and "1000" becomes 1E+3 with scale -3, which decides
            // how the engineering output below prints it.
            byteValue = inputValue.stripTrailingZeros();
            KByteValue = byteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            MByteValue = KByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            GByteValue = MByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            TByteValue = GByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            PByteValue = TByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            // The bit chain starts from the input times 8 and is divided on its own, not derived
            // row by row from the byte values. With the 1024 step, 1 B gives 8 bit, 0.0078125 Kbit
            // and 0.00000762939453125 Mbit.
            bitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            KbitValue = bitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            MbitValue = KbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            GbitValue = MbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            TbitValue = GbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PbitValue = TbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("K")) {
            // Kilo branch: the byte row is the input multiplied once by unitFraction, while rows
            // above the input are divided down as in the base-unit branch. multiply is called
            // without a MathContext, so values below the input unit are exact and only the divided
            // rows can be rounded. With the 1024 step, 1 KB gives 1024 B and 0.0009765625 MB; with
            // the 1000 step it gives 1000 B and 0.001 MB.
            KByteValue = inputValue.stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = KByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            GByteValue = MByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            TByteValue = GByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PByteValue = TByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();

            // Kbit is the input times 8, the same number as KByteValue times 8. The bit row below
            // it is then 8 × 1024 = 8192 bit for 1 KB with the 1024 step.
            KbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = KbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            GbitValue = MbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            TbitValue = GbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PbitValue = TbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("M")) {
            // Mega branch: the rows below are built by chained multiplication from MB to KB to B,
            // so B is the input times unitFraction squared. With the 1000 step, 1.5 MB gives 1500
            // KB and 1500000 B, and on the bit side 12 Mbit, 12000 Kbit and 12000000 bit.
            MByteValue = inputValue.stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            GByteValue = MByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            TByteValue = GByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PByteValue = TByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            MbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            GbitValue = MbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            TbitValue = GbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PbitValue = TbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("G")) {
            // Giga branch, same shape: three exact multiplications reach B and six rounded
            // divisions reach YB. 1 GB with the 1024 step is 1073741824 B, which is 2^30.
            GByteValue = inputValue.stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            TByteValue = GByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            PByteValue = TByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            GbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            TbitValue = GbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            PbitValue = TbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("T")) {
            // Tera branch: four exact multiplications down to B and five rounded divisions up to
            // YB. 1 TB with the 1000 step is 1000000000000 B and 8000000000000 bit.
            TByteValue = inputValue.stripTrailingZeros();
            GByteValue = TByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            PByteValue = TByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            TbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            GbitValue = TbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            PbitValue = TbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("P")) {
            // Peta branch: five multiplications down to B and three divisions up, giving EB, ZB
            // and YB.
            PByteValue = inputValue.stripTrailingZeros();
            TByteValue = PByteValue.multiply(unitFraction).stripTrailingZeros();
            GByteValue = TByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            EByteValue = PByteValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            PbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            TbitValue = PbitValue.multiply(unitFraction).stripTrailingZeros();
            GbitValue = TbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            EbitValue = PbitValue.divide(unitFraction, MathContext.DECIMAL128).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("E")) {
            // Exa branch: six multiplications down to B and two divisions up, giving ZB and YB.
            EByteValue = inputValue.stripTrailingZeros();
            PByteValue = EByteValue.multiply(unitFraction).stripTrailingZeros();
            TByteValue = PByteValue.multiply(unitFraction).stripTrailingZeros();
            GByteValue = TByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            ZByteValue = EByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            EbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            PbitValue = EbitValue.multiply(unitFraction).stripTrailingZeros();
            TbitValue = PbitValue.multiply(unitFraction).stripTrailingZeros();
            GbitValue = TbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            ZbitValue = EbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("Z")) {
            // Zetta branch: seven multiplications down to B and a single division up to YB.
            ZByteValue = inputValue.stripTrailingZeros();
            EByteValue = ZByteValue.multiply(unitFraction).stripTrailingZeros();
            PByteValue = EByteValue.multiply(unitFraction).stripTrailingZeros();
            TByteValue = PByteValue.multiply(unitFraction).stripTrailingZeros();
            GByteValue = TByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();
            YByteValue = ZByteValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();

            ZbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            EbitValue = ZbitValue.multiply(unitFraction).stripTrailingZeros();
            PbitValue = EbitValue.multiply(unitFraction).stripTrailingZeros();
            TbitValue = PbitValue.multiply(unitFraction).stripTrailingZeros();
            GbitValue = TbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
            YbitValue = ZbitValue.divide(unitFraction,MathContext.DECIMAL128).stripTrailingZeros();
        } else if (unit.equals("Y")) {
            // Yotta branch: the input is the largest unit, so every row is reached by exact
            // multiplication and none is rounded. With the 1024 step, 1 YB gives 2^80 =
            // 1208925819614629174706176 B, and the bit row is 8 times that.
            YByteValue = inputValue.stripTrailingZeros();
            ZByteValue = YByteValue.multiply(unitFraction).stripTrailingZeros();
            EByteValue = ZByteValue.multiply(unitFraction).stripTrailingZeros();
            PByteValue = EByteValue.multiply(unitFraction).stripTrailingZeros();
            TByteValue = PByteValue.multiply(unitFraction).stripTrailingZeros();
            GByteValue = TByteValue.multiply(unitFraction).stripTrailingZeros();
            MByteValue = GByteValue.multiply(unitFraction).stripTrailingZeros();
            KByteValue = MByteValue.multiply(unitFraction).stripTrailingZeros();
            byteValue = KByteValue.multiply(unitFraction).stripTrailingZeros();

            YbitValue = inputValue.multiply(bitUnitsPerByte).stripTrailingZeros();
            ZbitValue = YbitValue.multiply(unitFraction).stripTrailingZeros();
            EbitValue = ZbitValue.multiply(unitFraction).stripTrailingZeros();
            PbitValue = EbitValue.multiply(unitFraction).stripTrailingZeros();
            TbitValue = PbitValue.multiply(unitFraction).stripTrailingZeros();
            GbitValue = TbitValue.multiply(unitFraction).stripTrailingZeros();
            MbitValue = GbitValue.multiply(unitFraction).stripTrailingZeros();
            KbitValue = MbitValue.multiply(unitFraction).stripTrailingZeros();
            bitValue = KbitValue.multiply(unitFraction).stripTrailingZeros();
        }


        // Only one of the plain and engineering sets is filled, and the other stays null. The
        // display code picks between them with the same plainNotation flag, so both reads must
        // agree, or a row would show the text "null".
        String plainByte = null, plainKByte = null, plainMByte = null, plainGByte = null, plainTByte = null,
                plainPByte = null, plainEByte = null, plainZByte = null, plainYByte = null;
        // Bit-row strings for plain notation, assigned only in the plainNotation branch below.
        String plainBit = null, plainKbit = null, plainMbit = null, plainGbit = null, plainTbit = null,
                plainPbit = null, plainEbit = null, plainZbit = null, plainYbit = null;
        // Byte-row strings for engineering notation, assigned only when plainNotation is false.
        String engineeringByte = null, engineeringKByte = null, engineeringMByte = null, engineeringGByte = null,
                engineeringTByte = null, engineeringPByte = null, engineeringEByte = null, engineeringZByte = null,
                engineeringYByte = null;
        // Bit-row counterparts of the engineering byte strings above.
        String engineeringBit = null, engineeringKbit = null, engineeringMbit = null, engineeringGbit = null,
                engineeringTbit = null, engineeringPbit = null, engineeringEbit = null, engineeringZbit = null,
                engineeringYbit = null;

        // plainNotation selects toPlainString, which never uses an exponent. Otherwise
        // toEngineeringString is used, whose exponent is always a multiple of three. Because
        // trailing zeros were stripped, 8000 bits show as "8000" in the first case and "8E+3" in
        // the second.
        if (UserSettingActivity.plainNotation) {
            // toPlainString writes every digit out, so tiny values become long strings. With the
            // 1000 step and 1 B entered, the YB row holds 1E-24 and shows as
            // 0.000000000000000000000001.
            plainByte = byteValue.toPlainString();
            plainKByte = KByteValue.toPlainString();
            plainMByte = MByteValue.toPlainString();
            plainGByte = GByteValue.toPlainString();
            plainTByte = TByteValue.toPlainString();
            plainPByte = PByteValue.toPlainString();
            plainEByte = EByteValue.toPlainString();
            plainZByte = ZByteValue.toPlainString();
            plainYByte = YByteValue.toPlainString();

            // Bit rows get the same treatment. The same 1 B input makes the Ybit row 8E-24,
            // printed as 0.000000000000000000000008.
            plainBit = bitValue.toPlainString();
            plainKbit = KbitValue.toPlainString();
            plainMbit = MbitValue.toPlainString();
            plainGbit = GbitValue.toPlainString();
            plainTbit = TbitValue.toPlainString();
            plainPbit = PbitValue.toPlainString();
            plainEbit = EbitValue.toPlainString();
            plainZbit = ZbitValue.toPlainString();
            plainYbit = YbitValue.toPlainString();
        } else {
            //format values in engineering notation.
            engineeringByte = byteValue.toEngineeringString();
            engineeringKByte = KByteValue.toEngineeringString();
            engineeringMByte = MByteValue.toEngineeringString();
            engineeringGByte = GByteValue.toEngineeringString();
            engineeringTByte = TByteValue.toEngineeringString();
            engineeringPByte = PByteValue.toEngineeringString();
            engineeringEByte = EByteValue.toEngineeringString();
            engineeringZByte = ZByteValue.toEngineeringString();
            engineeringYByte = YByteValue.toEngineeringString();

            engineeringBit = bitValue.toEngineeringString();
            engineeringKbit = KbitValue.toEngineeringString();
            engineeringMbit = MbitValue.toEngineeringString();
            engineeringGbit = GbitValue.toEngineeringString();
            engineeringTbit = TbitValue.toEngineeringString();
            engineeringPbit = PbitValue.toEngineeringString();
            engineeringEbit = EbitValue.toEngineeringString();
            engineeringZbit = ZbitValue.toEngineeringString();
            engineeringYbit = YbitValue.toEngineeringString();
        }


        // Byte-row views are looked up by id on every call. Each id names one row of the layout
        // inflated in onCreateView.
        TextView TextBView = (TextView) rootView.findViewById(R.id.b_message_bytes);
        TextView TextKView = (TextView) rootView.findViewById(R.id.k_message_bytes);
        TextView TextMView = (TextView) rootView.findViewById(R.id.m_message_bytes);
        TextView TextGView = (TextView) rootView.findViewById(R.id.g_message_bytes);
        TextView TextTView = (TextView) rootView.findViewById(R.id.t_message_bytes);
        TextView TextPView = (TextView) rootView.findViewById(R.id.p_message_bytes);
        TextView TextEView = (TextView) rootView.findViewById(R.id.e_message_bytes);
        TextView TextZView = (TextView) rootView.findViewById(R.id.z_message_bytes);
        TextView TextYView = (TextView) rootView.findViewById(R.id.y_message_bytes);

        // Bit-row views, one per prefix, paired with the byte rows above by prefix letter.
        TextView TextBitView = (TextView) rootView.findViewById(R.id.b_message_bytes_bits);
        TextView TextKbitView = (TextView) rootView.findViewById(R.id.k_message_bytes_bits);
        TextView TextMbitView = (TextView) rootView.findViewById(R.id.m_message_bytes_bits);
        TextView TextGbitView = (TextView) rootView.findViewById(R.id.g_message_bytes_bits);
        TextView TextTbitView = (TextView) rootView.findViewById(R.id.t_message_bytes_bits);
        TextView TextPbitView = (TextView) rootView.findViewById(R.id.p_message_bytes_bits);
        TextView TextEbitView = (TextView) rootView.findViewById(R.id.e_message_bytes_bits);
        TextView TextZbitView = (TextView) rootView.findViewById(R.id.z_message_bytes_bits);
        TextView TextYbitView = (TextView) rootView.findViewById(R.id.y_message_bytes_bits);

//Highlight the input unit in red, the others in black

        if (unit.equals("B")|| unit.equals("O")) {
            // The base-unit pair turns red for both B and O, matching the first computation
            // branch. Each if/else in this run sets red or black explicitly, so a row left red by
            // an earlier call with a different unit turns back to black.
            TextBView.setTextColor(Color.RED);
            TextBitView.setTextColor(Color.RED);
        }
        else
        {
            TextBView.setTextColor(Color.BLACK);
            TextBitView.setTextColor(Color.BLACK);
        }


        // The byte row and the bit row of one prefix always change color together, so the input
        // unit is marked on both sides.
        if (unit.equals("K")) {
            TextKView.setTextColor(Color.RED);
            TextKbitView.setTextColor(Color.RED);
        }
        else
        {
            TextKView.setTextColor(Color.BLACK);
            TextKbitView.setTextColor(Color.BLACK);
        }


        if (unit.equals("M")) {
            TextMView.setTextColor(Color.RED);
            TextMbitView.setTextColor(Color.RED);
        }
        else
        {
            TextMView.setTextColor(Color.BLACK);
            TextMbitView.setTextColor(Color.BLACK);
        }


        if (unit.equals("G")) {
            TextGView.setTextColor(Color.RED);
            TextGbitView.setTextColor(Color.RED);
        }
        else
        {
            TextGView.setTextColor(Color.BLACK);
            TextGbitView.setTextColor(Color.BLACK);
        }


        if (unit.equals("T")) {
            TextTView.setTextColor(Color.RED);
            TextTbitView.setTextColor(Color.RED);
        }
        else
        {
            TextTView.setTextColor(Color.BLACK);
            TextTbitView.setTextColor(Color.BLACK);
        }


        if (unit.equals("P")) {
            TextPView.setTextColor(Color.RED);
            TextPbitView.setTextColor(Color.RED);
        }
        else
        {
            TextPView.setTextColor(Color.BLACK);
            TextPbitView.setTextColor(Color.BLACK);
        }


        if (unit.equals("E")) {
            TextEView.setTextColor(Color.RED);
            TextEbitView.setTextColor(Color.RED);
        }
        else
        {
            TextEView.setTextColor(Color.BLACK);
            TextEbitView.setTextColor(Color.BLACK);
        }

        if (unit.equals("Z")) {
            TextZView.setTextColor(Color.RED);
            TextZbitView.setTextColor(Color.RED);
        }
        else
        {
            TextZView.setTextColor(Color.BLACK);
            TextZbitView.setTextColor(Color.BLACK);
        }


        // When the unit letter matches none of these checks, all eighteen rows end up black.
        if (unit.equals("Y")) {
            TextYView.setTextColor(Color.RED);
            TextYbitView.setTextColor(Color.RED);
        }
        else
        {
            TextYView.setTextColor(Color.BLACK);
            TextYbitView.setTextColor(Color.BLACK);
        }



        // When kiloUnits is set the rows are labelled KB, MB and Kbit, Mbit. Otherwise they are
        // labelled KiB, MiB and Kibit, Mibit. The label choice is independent of binarySizes,
        // which alone sets the 1000 or 1024 step. The byte row and the bit row use the same Bytes
        // and Bits labels in both branches.
        if (UserSettingActivity.kiloUnits) {
            // Each row's text is the formatted number, a space, and a label from the string
            // resources. The ternary reads plainNotation again and so picks the same string set
            // that was filled above. getResources on the platform Fragment needs the fragment
            // attached to an activity, so this method must run while it is attached.
            // BufferType.EDITABLE makes the TextView store the text as an Editable.
            TextBView.setText((UserSettingActivity.plainNotation) ? plainByte +  " " + getResources().getString(R.string.Bytes): engineeringByte + " " + getResources().getString(R.string.Bytes),
                    TextView.BufferType.EDITABLE);
            TextKView.setText((UserSettingActivity.plainNotation) ? plainKByte+ " " + getResources().getString(R.string.KB): engineeringKByte+ " " + getResources().getString(R.string.KB),
                    TextView.BufferType.EDITABLE);
            TextMView.setText((UserSettingActivity.plainNotation) ? plainMByte+ " " + getResources().getString(R.string.MB): engineeringMByte+ " " + getResources().getString(R.string.MB),
                    TextView.BufferType.EDITABLE);
            TextGView.setText((UserSettingActivity.plainNotation) ? plainGByte+ " " + getResources().getString(R.string.GB): engineeringGByte+ " " + getResources().getString(R.string.GB),
                    TextView.BufferType.EDITABLE);
            TextTView.setText((UserSettingActivity.plainNotation) ? plainTByte+ " " + getResources().getString(R.string.TB): engineeringTByte+ " " + getResources().getString(R.string.TB),
                    TextView.BufferType.EDITABLE);
            TextPView.setText((UserSettingActivity.plainNotation) ? plainPByte+ " " + getResources().getString(R.string.PB): engineeringPByte+ " " + getResources().getString(R.string.PB),
                    TextView.BufferType.EDITABLE);
            TextEView.setText((UserSettingActivity.plainNotation) ? plainEByte+ " " + getResources().getString(R.string.EB): engineeringEByte+ " " + getResources().getString(R.string.EB),
                    TextView.BufferType.EDITABLE);
            TextZView.setText((UserSettingActivity.plainNotation) ? plainZByte+ " " + getResources().getString(R.string.ZB): engineeringZByte+ " " + getResources().getString(R.string.ZB),
                    TextView.BufferType.EDITABLE);
            TextYView.setText((UserSettingActivity.plainNotation) ? plainYByte+ " " + getResources().getString(R.string.YB): engineeringYByte+ " " + getResources().getString(R.string.YB),
                    TextView.BufferType.EDITABLE);

            // Bit rows in this set take their prefix labels from R.string Kbit through Ybit. Like
            // the byte rows, each reads plainNotation to choose its string.
            TextBitView.setText((UserSettingActivity.plainNotation) ? plainBit+ " " + getResources().getString(R.string.Bits): engineeringBit+ " " + getResources().getString(R.string.Bits),
                    TextView.BufferType.EDITABLE);
            TextKbitView.setText((UserSettingActivity.plainNotation) ? plainKbit + " " + getResources().getString(R.string.Kbit): engineeringKbit + " " + getResources().getString(R.string.Kbit),
                    TextView.BufferType.EDITABLE);
            TextMbitView.setText((UserSettingActivity.plainNotation) ? plainMbit + " " + getResources().getString(R.string.Mbit): engineeringMbit + " " + getResources().getString(R.string.Mbit),
                    TextView.BufferType.EDITABLE);
            TextGbitView.setText((UserSettingActivity.plainNotation) ? plainGbit + " " + getResources().getString(R.string.Gbit): engineeringGbit + " " + getResources().getString(R.string.Gbit),
                    TextView.BufferType.EDITABLE);
            TextTbitView.setText((UserSettingActivity.plainNotation) ? plainTbit + " " + getResources().getString(R.string.Tbit): engineeringTbit + " " + getResources().getString(R.string.Tbit),
                    TextView.BufferType.EDITABLE);
            TextPbitView.setText((UserSettingActivity.plainNotation) ? plainPbit + " " + getResources().getString(R.string.Pbit): engineeringPbit + " " + getResources().getString(R.string.Pbit),
                    TextView.BufferType.EDITABLE);
            TextEbitView.setText((UserSettingActivity.plainNotation) ? plainEbit + " " + getResources().getString(R.string.Ebit): engineeringEbit + " " + getResources().getString(R.string.Ebit),
                    TextView.BufferType.EDITABLE);
            TextZbitView.setText((UserSettingActivity.plainNotation) ? plainZbit + " " + getResources().getString(R.string.Zbit): engineeringZbit + " " + getResources().getString(R.string.Zbit),
                    TextView.BufferType.EDITABLE);
            TextYbitView.setText((UserSettingActivity.plainNotation) ? plainYbit + " " + getResources().getString(R.string.Ybit): engineeringYbit + " " + getResources().getString(R.string.Ybit),
                    TextView.BufferType.EDITABLE);
        } else {
            // Kibi label set: the numbers and the flag reads are the same as in the branch above,
            // and only the resource keys differ, KiB through YiB for bytes.
            TextBView.setText((UserSettingActivity.plainNotation) ? plainByte +  " " + getResources().getString(R.string.Bytes): engineeringByte + " " + getResources().getString(R.string.Bytes),
                    TextView.BufferType.EDITABLE);
            TextKView.setText((UserSettingActivity.plainNotation) ? plainKByte+ " " + getResources().getString(R.string.KiB): engineeringKByte+ " " + getResources().getString(R.string.KiB),
                    TextView.BufferType.EDITABLE);
            TextMView.setText((UserSettingActivity.plainNotation) ? plainMByte+ " " + getResources().getString(R.string.MiB): engineeringMByte+ " " + getResources().getString(R.string.MiB),
                    TextView.BufferType.EDITABLE);
            TextGView.setText((UserSettingActivity.plainNotation) ? plainGByte+ " " + getResources().getString(R.string.GiB): engineeringGByte+ " " + getResources().getString(R.string.GiB),
                    TextView.BufferType.EDITABLE);
            TextTView.setText((UserSettingActivity.plainNotation) ? plainTByte+ " " + getResources().getString(R.string.TiB): engineeringTByte+ " " + getResources().getString(R.string.TiB),
                    TextView.BufferType.EDITABLE);
            TextPView.setText((UserSettingActivity.plainNotation) ? plainPByte+ " " + getResources().getString(R.string.PiB): engineeringPByte+ " " + getResources().getString(R.string.PiB),
                    TextView.BufferType.EDITABLE);
            TextEView.setText((UserSettingActivity.plainNotation) ? plainEByte+ " " + getResources().getString(R.string.EiB): engineeringEByte+ " " + getResources().getString(R.string.EiB),
                    TextView.BufferType.EDITABLE);
            TextZView.setText((UserSettingActivity.plainNotation) ? plainZByte+ " " + getResources().getString(R.string.ZiB): engineeringZByte+ " " + getResources().getString(R.string.ZiB),
                    TextView.BufferType.EDITABLE);
            TextYView.setText((UserSettingActivity.plainNotation) ? plainYByte+ " " + getResources().getString(R.string.YiB): engineeringYByte+ " " + getResources().getString(R.string.YiB),
                    TextView.BufferType.EDITABLE);

            // Bit rows here use the Kibit through Yibit keys, while the numbers stay the same as
            // in the other label set.
            TextBitView.setText((UserSettingActivity.plainNotation) ? plainBit+ " " + getResources().getString(R.string.Bits): engineeringBit+ " " + getResources().getString(R.string.Bits),
                    TextView.BufferType.EDITABLE);
            TextKbitView.setText((UserSettingActivity.plainNotation) ? plainKbit + " " + getResources().getString(R.string.Kibit): engineeringKbit + " " + getResources().getString(R.string.Kibit),
                    TextView.BufferType.EDITABLE);
            TextMbitView.setText((UserSettingActivity.plainNotation) ? plainMbit + " " + getResources().getString(R.string.Mibit): engineeringMbit + " " + getResources().getString(R.string.Mibit),
                    TextView.BufferType.EDITABLE);
            TextGbitView.setText((UserSettingActivity.plainNotation) ? plainGbit + " " + getResources().getString(R.string.Gibit): engineeringGbit + " " + getResources().getString(R.string.Gibit),
                    TextView.BufferType.EDITABLE);
            TextTbitView.setText((UserSettingActivity.plainNotation) ? plainTbit + " " + getResources().getString(R.string.Tibit): engineeringTbit + " " + getResources().getString(R.string.Tibit),
                    TextView.BufferType.EDITABLE);
            TextPbitView.setText((UserSettingActivity.plainNotation) ? plainPbit + " " + getResources().getString(R.string.Pibit): engineeringPbit + " " + getResources().getString(R.string.Pibit),
                    TextView.BufferType.EDITABLE);
            TextEbitView.setText((UserSettingActivity.plainNotation) ? plainEbit + " " + getResources().getString(R.string.Eibit): engineeringEbit + " " + getResources().getString(R.string.Eibit),
                    TextView.BufferType.EDITABLE);
            TextZbitView.setText((UserSettingActivity.plainNotation) ? plainZbit + " " + getResources().getString(R.string.Zibit): engineeringZbit + " " + getResources().getString(R.string.Zibit),
                    TextView.BufferType.EDITABLE);
            TextYbitView.setText((UserSettingActivity.plainNotation) ? plainYbit + " " + getResources().getString(R.string.Yibit): engineeringYbit + " " + getResources().getString(R.string.Yibit),
                    TextView.BufferType.EDITABLE);
        }
    }

    /**
     * Runs after onCreateView, so rootView is already set. It builds the spinner's list, attaches
     * the spinner listener, and attaches the editor listener to the text field. Each call creates
     * a new adapter and new listeners, so when the activity is recreated all of them are rebuilt.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Uses the same spinner id as initUnitSpinner, so the adapter and the listener end up on
        // the same view.
        NDSpinner spinnerUnitType = (NDSpinner) rootView.findViewById(R.id.units_bytes_spinner);
        // The adapter is created with an empty list and attached to the spinner first. It is
        // filled below according to kiloUnits.
        unitAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, new ArrayList<String>());
        // The open dropdown uses the platform's dropdown item layout, while the closed spinner
        // shows simple_spinner_item.
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is attached while still empty. The spinner reads entries through the
        // adapter, so filling it afterwards changes what the spinner shows.
        spinnerUnitType.setAdapter(unitAdapter);

        // The spinner list follows kiloUnits the same way as the row labels in showConversions.
        // The kilo-byte array is loaded when the flag is set, and the kibi-byte array otherwise.
        if (UserSettingActivity.kiloUnits) {
            // clear runs before addAll, so the list ends up holding the entries of one string
            // array and nothing else.
            unitAdapter.clear();
            unitAdapter.addAll(getResources().getStringArray(R.array.units_array_kilo_bytes));
        } else {
            unitAdapter.clear();
            unitAdapter.addAll(getResources().getStringArray(R.array.units_array_kibi_bytes));
        }
        // Tells the spinner its data changed so it redraws with the loaded unit names.
        unitAdapter.notifyDataSetChanged();
        // The spinner listener is attached only after the adapter holds its entries.
        this.initUnitSpinner();
        EditText editText = (EditText) rootView.findViewById(R.id.edit_message_bytes);

        // The text field's action handler is also built with this fragment. The spinner and this
        // field are the two inputs wired up in this method.
        editText.setOnEditorActionListener(new BytesEditorActionListener(this));
    }

    /**
     * Inflates tab1 and stores it in the static rootView before returning it. Every later view
     * lookup in this class depends on that assignment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved){
        // attachToRoot is false because the fragment framework adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.tab1, container, false);
        return rootView;
    }


    /**
     * resumed is set before the superclass onResume runs. isAdded is true only while the fragment
     * is attached to an activity, so a resume without attachment leaves the flag unchanged.
     */
    @Override
    public void onResume() {
        if (this.isAdded()) {
            resumed = true;
        }
        // The platform Fragment requires subclasses to call super.onResume; leaving it out makes
        // the framework throw SuperNotCalledException.
        super.onResume();
    }
}
