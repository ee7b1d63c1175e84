// Stand-in for the xiaofeng FlowLayoutManager library (not served): where a row's items sit.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT, RIGHT, CENTER
}
