/*
 * Holds an array of payment-option rows, each an int id, a share written as text and a display
 * name, read through getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the online fee part-payment options. The table array stays null when the key is
 * absent.
 */
public class OnlineFeePayOption {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one payment option.
     */
    public class Table {

        /**
         * Primitive int; the option with id 1 is preselected.
         */
        private int paymentOptId;

        /**
         * The share to pay as text, for example "1/3" or a decimal fraction.
         */
        private String optionValue;

        private String optionName;

        public int getPaymentOptId() {
            return paymentOptId;
        }

        /**
         * Returned raw; turning a fraction such as 1/3 into a number is left to the caller, since
         * the text is not always a plain decimal.
         */
        public String getOptionValue() {
            return optionValue;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
