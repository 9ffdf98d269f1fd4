package prj.chameleon.channelapi;

import prj.chameleon.channelapi.iapi.ICallback;

/** The game's callback, handed in by the game. */
public interface IDispatcherCb extends ICallback {
}
