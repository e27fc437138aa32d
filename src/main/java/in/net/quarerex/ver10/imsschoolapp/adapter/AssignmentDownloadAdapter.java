package in.net.quarerex.ver10.imsschoolapp.adapter;

/**
 * The type of AssignmentUploadFragment's recyclerAdapter field, which nothing sets or reads.
 */
public class AssignmentDownloadAdapter {
}
