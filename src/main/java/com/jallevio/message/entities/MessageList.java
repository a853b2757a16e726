package com.jallevio.message.entities;

/**
 * A message of the lists in SystemMessageEntity: a system message.
 */
public class MessageList extends SysMessage {
}
