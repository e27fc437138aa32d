package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Empty type with no fields or methods, so any mapped instance carries no data.
 */
public class SubjectTitleModel {
}
