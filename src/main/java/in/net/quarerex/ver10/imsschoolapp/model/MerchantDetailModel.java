package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One payment gateway setting. id is text ("1" to "7") that selects which Session value apivalue
 * is copied into.
 */
public class MerchantDetailModel {

    private String id;

    private String apivalue;

    public String getId() {
        return id;
    }

    public String getApivalue() {
        return apivalue;
    }
}
