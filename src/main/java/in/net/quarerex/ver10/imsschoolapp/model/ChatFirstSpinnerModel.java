package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * The chat screen's first-spinner data; ComunicationFragment only declares fields of these types.
 */
public class ChatFirstSpinnerModel {

    /** One row of the spinner data. */
    public static class Table {
    }
}
