package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Empty: only a type in the signature of UserClient.getNotificationPending, which nothing calls.
 */
public class NotificationPendingModel {
}
