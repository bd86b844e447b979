package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class CommentDeleteOwner {
    final CommentActionsOwner outer;

    CommentDeleteOwner(CommentActionsOwner outer) {
        this.outer = outer;
    }
}
