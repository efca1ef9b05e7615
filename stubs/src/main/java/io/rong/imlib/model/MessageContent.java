// Stand-in for the RongCloud IM SDK's MessageContent (not served by Maven): the body of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
