package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Empty: only a type in the signature of UserClient.getHomeWorkPending, which nothing calls.
 */
public class HomeworkPendingModel {
}
