// Stand-in for the Tencent document reader SDK (not served): the callback of its engine and reader.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    /** actionType 7002: engine loaded (args 0 = yes); 19: file opened (args 0 = yes); 5025: type not supported. */
    void onCallBackAction(Integer actionType, Object args, Object result);
}
