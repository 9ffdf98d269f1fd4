/*
 * Marks the callbacks passed to the pay calls; it adds no methods.
 */
package prj.chameleon.channelapi;

import prj.chameleon.channelapi.iapi.ICallback;

public interface IDispatcherCb extends ICallback {
}
