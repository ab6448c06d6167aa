package com.branorix.auth

/**
 * Posted on EventBus when the user leaves the second registration step; RegisterSecondPresenter
 * drops the pending registration request.
 */
class CancelRegisterEvent
