package net.minecraft;

/** Stand-in for Minecraft 1.20.1 server.command.CommandOutput (class_2165). */
public interface class_2165 {
    void method_43496(class_2561 message); // sendMessage
}
