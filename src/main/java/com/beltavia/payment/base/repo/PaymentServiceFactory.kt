/*
 * Supplies the lazy initializer for PaymentRepo's service, creating it through ServiceFactory on
 * each invoke.
 */
package com.beltavia.payment.base.repo

import app.network.ServiceFactory

object PaymentServiceFactory : () -> PaymentRepo.PaymentService {
    override fun invoke(): PaymentRepo.PaymentService {
        return ServiceFactory.createService(PaymentRepo.PaymentService::class.java)
    }
}
