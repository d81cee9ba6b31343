package syrenix.studio.game.sdk.okhttp;

/**
 * A request that an IHttpManager has been asked to send.
 */
public interface IRequest {
}
