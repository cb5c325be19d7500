// Stand-in for HappyBubble (com.xujiaji.happybubble), not served: where a bubble may go around its anchor.
package com.xujiaji.happybubble;

public enum Auto {
    AROUND, UP_AND_DOWN, LEFT_AND_RIGHT
}
